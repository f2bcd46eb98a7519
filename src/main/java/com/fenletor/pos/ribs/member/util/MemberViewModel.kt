/*
 * Carries one member-screen update in which each part may be null, so a single value can hold an
 * initialization, a lookup result, an applied flag, coupon data, or any mix of these.
 */
package com.fenletor.pos.ribs.member.util

import androidx.recyclerview.widget.DiffUtil
import com.fenletor.pos.model.Member
import com.fenletor.pos.ribs.member.MemberInteractor

data class MemberViewModel(val initialization: Initialization? = null,
                           val result: MemberResult? = null,
                           val isApplied: Boolean? = null,
                           val couponsData: CouponsData? = null) {

    /**
     * Array fields compare by reference in data-class equals, so two updates with equal coupons
     * but different arrays are not equal.
     */
    data class CouponsData(val filter: MemberInteractor.CouponsFilter,
                           val dataSource: Array<Member.Coupon>,
                           val diffResult: DiffUtil.DiffResult?)

    data class Initialization(val title: String?,
                              val mode: MemberInteractor.Mode)

    data class MemberResult(val member: Member?)

    companion object {
        /**
         * Sets only the coupon data and leaves the other three parts null.
         */
        fun updateCoupons(couponsData: CouponsData) =
            MemberViewModel(couponsData = couponsData)
    }
}
