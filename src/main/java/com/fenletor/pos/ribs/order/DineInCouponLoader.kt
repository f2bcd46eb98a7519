/*
 * Fetches the member's coupon list for an existing dine-in order, retrying every two seconds until
 * it succeeds. It returns the server's copy of each coupon already on the order, marked as used.
 */
package com.fenletor.pos.ribs.order

import com.fenletor.pos.core.Error
import com.fenletor.pos.core.Result
import com.fenletor.pos.model.Member
import com.fenletor.pos.model.v1.V1LoadCouponListResponse
import com.fenletor.pos.ribs.order.OrderInteractor.OrderType
import kotlinx.coroutines.delay

internal suspend fun OrderInteractor.loadDineInCoupons(orderType: OrderType): Array<Member.Coupon> {
    val result = mutableListOf<Member.Coupon>()

    // Any other order type throws ClassCastException here, and a missing member throws at the !!
    // below.
    val existingOrder = (orderType as OrderType.DineIn.ExistingOrder).order
    var couponListResult: Result<V1LoadCouponListResponse, Error>
    // Requests again every 2 seconds until the coupon list loads
    do {
        couponListResult = socketIO.loadCouponList(existingOrder.member!!.code)
        if (couponListResult !is Result.Success) delay(2_000)
    } while (couponListResult !is Result.Success)
    val couponList = couponListResult.response.coupons

    existingOrder.member!!.coupons.forEach { coupon ->
        val serverCoupon = couponList.first { it.id == coupon.id }
        serverCoupon.isUsed = true
        result.add(serverCoupon)
    }

    return result.toTypedArray()
}
