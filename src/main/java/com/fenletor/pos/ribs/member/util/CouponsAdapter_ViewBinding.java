/*
 * Fills an adapter's size and label fields from Android resources: two pixel dimensions and two
 * strings, all read once in the constructor.
 */
package com.fenletor.pos.ribs.member.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.fenletor.pos.R;

public final class CouponsAdapter_ViewBinding implements Unbinder {
    @Deprecated
    public CouponsAdapter_ViewBinding(final CouponsAdapter couponsAdapter, final View view) {
        this(couponsAdapter, view.getContext());
    }

    public CouponsAdapter_ViewBinding(final CouponsAdapter couponsAdapter, final Context context) {
        final Resources resources = context.getResources();
        // getDimensionPixelSize rounds the dimension to whole pixels, and a nonzero size never
        // rounds down to zero.
        couponsAdapter.couponHeight = resources.getDimensionPixelSize(R.dimen.pos_member_coupon_height);
        couponsAdapter.margin = resources.getDimensionPixelSize(R.dimen.pos_member_coupon_margin);
        couponsAdapter.applyString = resources.getString(R.string.pos_member_coupons_apply);
        couponsAdapter.cancelString = resources.getString(R.string.pos_member_coupons_cancel);
    }

    /**
     * Nothing to release here, because only plain values were copied and no views are held.
     */
    @Override
    public void unbind() {
    }
}
