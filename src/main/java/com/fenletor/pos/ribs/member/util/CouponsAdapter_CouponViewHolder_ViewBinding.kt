/*
 * Connects the five text views of a coupon row to the holder's fields by id, in ButterKnife's
 * binding form. Each lookup throws if the view is missing or has the wrong type, and the error
 * names the field. unbind only drops the held reference.
 */
package com.fenletor.pos.ribs.member.util

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.fenletor.pos.R

class `CouponsAdapter$CouponViewHolder_ViewBinding`(
	target: CouponsAdapter.CouponViewHolder,
	source: View
) : Unbinder {
	/**
	 * Nullable so unbind can clear it and detect a repeated call.
	 */
	private var target: CouponsAdapter.CouponViewHolder? = target

	init {
		target.name = Utils.findRequiredViewAsType(source, R.id.textView_pos_member_couponViewHolder_name,"field 'name'", AppCompatTextView::class.java)
		target.id = Utils.findRequiredViewAsType(source, R.id.textView_pos_member_couponViewHolder_id,"field 'id'", AppCompatTextView::class.java)
		target.expiryDate =
			Utils.findRequiredViewAsType( source, R.id.textView_pos_member_couponViewHolder_expiryDate, "field 'expiryDate'", AppCompatTextView::class.java)
		target.date = Utils.findRequiredViewAsType( source, R.id.textView_pos_member_couponViewHolder_date, "field 'date'", AppCompatTextView::class.java)
		target.apply = Utils.findRequiredViewAsType( source, R.id.textView_pos_member_couponViewHolder_apply, "field 'apply'", AppCompatTextView::class.java)
	}

	/**
	 * A second call throws IllegalStateException; the holder's view fields themselves are left
	 * set.
	 */
	override fun unbind() {
		val target: CouponsAdapter.CouponViewHolder = this.target ?: throw IllegalStateException("Bindings already cleared.")
		this.target = null
	}

}
