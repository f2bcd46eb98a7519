/*
 * Shows a member's coupons in a RecyclerView using Flexbox layout params. The apply and cancel
 * strings and the height and margin dimensions are bound from the given view at construction.
 * Callers replace dataSource and couponWidth from outside. Each row shows name, id and dates plus
 * an apply/cancel button, and sends row and button clicks to the listener with the coupon at that
 * position.
 */
package com.fenletor.pos.ribs.member.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralvato.deviceextensions.Device
import com.fenletor.pos.R
import com.fenletor.pos.model.Member

class CouponsAdapter(
	view: View,
	private val listener: Listener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	interface Listener {
		fun onCouponClicked(coupon: Member.Coupon)
		fun onCouponApplyClicked(coupon: Member.Coupon)
	}

	@BindString(R.string.pos_member_coupons_apply)
	lateinit var applyString: String
	@BindString(R.string.pos_member_coupons_cancel)
	lateinit var cancelString: String
	/**
	 * Read only in onCreateViewHolder, so a new width applies only to rows created after the
	 * change.
	 */
	var couponWidth = ViewGroup.LayoutParams.MATCH_PARENT
	/**
	 * The -1 placeholders for height and margin are replaced by ButterKnife.bind in init.
	 */
	@BindDimen(R.dimen.pos_member_coupon_height)
	@JvmField var couponHeight = -1
	@BindDimen(R.dimen.pos_member_coupon_margin)
	@JvmField var margin = -1
	/**
	 * Starts empty, so getItemCount is 0 until a caller assigns an array.
	 */
	var dataSource = arrayOf<Member.Coupon>()

	init {
		ButterKnife.bind(this, view)
	}

	class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		@BindView(R.id.textView_pos_member_couponViewHolder_name)
		lateinit var name: AppCompatTextView
		@BindView(R.id.textView_pos_member_couponViewHolder_id)
		lateinit var id: AppCompatTextView
		@BindView(R.id.textView_pos_member_couponViewHolder_expiryDate)
		lateinit var expiryDate: AppCompatTextView
		@BindView(R.id.textView_pos_member_couponViewHolder_date)
		lateinit var date: AppCompatTextView
		@BindView(R.id.textView_pos_member_couponViewHolder_apply)
		lateinit var apply: AppCompatTextView

		init {
			ButterKnife.bind(this, view)
		}
	}

	override fun getItemCount(): Int = dataSource.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view: View = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_pos_member_coupon, parent, false)
		val layoutParams = FlexboxLayoutManager.LayoutParams(couponWidth, couponHeight)
		// Full-width rows get only top and bottom margins; fixed-width rows get margins on all
		// four sides. With margin 8, a MATCH_PARENT row gets (0, 8, 0, 8) and a fixed-width one
		// gets (8, 8, 8, 8).
		if (couponWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
			layoutParams.setMargins(0, margin, 0, margin)
		} else {
			layoutParams.setMargins(margin, margin, margin, margin)
		}
		view.layoutParams = layoutParams
		return CouponViewHolder(view).apply {
			// Mutating the button background stops state changes on one row's drawable from
			// affecting other rows that share the same resource.
			this.apply.background.mutate()
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// onCreateViewHolder only returns CouponViewHolder, so this check passes for every row it
		// creates.
		if (holder is CouponViewHolder) {
			dataSource[position].let {
				holder.name.text = it.name
				holder.id.text = it.id
				holder.date.text = it.assignDate.toLocalDate().toString()
				holder.expiryDate.text = it.expiryDate.toString()
				// A used coupon keeps its button even when no longer available. For example,
				// applicable, not available and used gives a visible, activated button reading the
				// cancel string.
				val isApplicableAndIsAvailable = it.isApplicable && (it.available || it.isUsed)
				if (isApplicableAndIsAvailable) {
					holder.apply.visibility = View.VISIBLE
					// The activated state marks a used coupon, and the next line reads it back to
					// choose between the cancel and apply text.
					holder.apply.isActivated = it.isUsed
					holder.apply.text = if (holder.apply.isActivated) cancelString else applyString
					holder.apply.setOnClickListener { _ ->
						listener.onCouponApplyClicked(it)
					}
				} else {
					// When the smallest width is 480 or more the hidden button keeps its space;
					// below that it is removed from the layout.
					holder.apply.visibility = if (Device.getSmallestWidth() >= 480F) View.INVISIBLE else View.GONE
					// The empty listener replaces any listener left from a recycled row, so a
					// hidden button cannot report an earlier coupon.
					holder.apply.setOnClickListener { _ -> }
				}
				holder.itemView.setOnClickListener { _ -> listener.onCouponClicked(it) }
			}
		}
	}

}
