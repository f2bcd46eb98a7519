/*
 * Tells DiffUtil how two coupon arrays differ: coupons with the same id are the same item, and
 * matching toString output means the row needs no rebind.
 */
package com.fenletor.pos.ribs.member.util

import androidx.recyclerview.widget.DiffUtil
import com.fenletor.pos.model.Member

class CouponsDiffCallback(
	private val old: Array<Member.Coupon>,
	private val new: Array<Member.Coupon>
) : DiffUtil.Callback() {

	override fun getOldListSize(): Int = old.size

	override fun getNewListSize(): Int = new.size

	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val old = old[oldItemPosition]
		val new = new[newItemPosition]
		return old.id == new.id
	}

	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val old = old[oldItemPosition]
		val new = new[newItemPosition]
		// Contents count as unchanged whenever the two string forms match, so any field left out
		// of toString never triggers a rebind.
		return old.toString() == new.toString()
	}

}
