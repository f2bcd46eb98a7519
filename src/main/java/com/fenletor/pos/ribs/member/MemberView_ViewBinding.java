/*
 * Binds MemberView's widget fields to views in its layout, loads three text resources, and
 * releases the views on unbind. The constructor looks up each view id under source and checks that
 * it exists and has the field's type, so a layout missing any of these ids fails at bind time.
 * Digit and function keys are gathered into arrays in a fixed order. unbind clears every view
 * field and may run only once.
 */
package com.fenletor.pos.ribs.member;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.ralvato.widget.RadioGroup;
import com.fenletor.pos.R;
import com.fenletor.pos.ribs.pos.ui.FunctionKey;
import com.fenletor.pos.ribs.pos.ui.RadioButton;
import com.fenletor.pos.ribs.pos.ui.TabButton;
import com.fenletor.pos.ribs.pos.ui.TextField;
import com.fenletor.pos.ribs.pos.ui.TextFieldLayout;

public final class MemberView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MemberView target;

  /**
   * Uses the MemberView itself as the root to search, which works because MemberView is a View.
   * The two-argument form lets a caller search a different root.
   */
  public MemberView_ViewBinding(MemberView target) {
    this(target, target);
  }

  public MemberView_ViewBinding(MemberView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the requested class. The quoted field name goes into that message to point at
    // the failing field.
    target.back = Utils.findRequiredViewAsType(source, R.id.imageView_pos_member_back, "field 'back'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_pos_member_title, "field 'title'", AppCompatTextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.radioGroup_pos_member_details, "field 'tabs'", RadioGroup.class);
    target.couponsTab = Utils.findRequiredViewAsType(source, R.id.view_pos_member_tabButton_coupons, "field 'couponsTab'", TabButton.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.textView_pos_member_no, "field 'no'", AppCompatTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.textView_pos_member_type, "field 'type'", AppCompatTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.textView_pos_member_name, "field 'name'", AppCompatTextView.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.textView_pos_member_mobileNo, "field 'mobileNo'", AppCompatTextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.textView_pos_member_points, "field 'points'", AppCompatTextView.class);
    target.birth = Utils.findRequiredViewAsType(source, R.id.textView_pos_member_birth, "field 'birth'", AppCompatTextView.class);
    target.inputMemberLayout = Utils.findRequiredViewAsType(source, R.id.textFieldLayout_pos_member_input, "field 'inputMemberLayout'", TextFieldLayout.class);
    target.inputMember = Utils.findRequiredViewAsType(source, R.id.textField_pos_member_input, "field 'inputMember'", TextField.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.view_pos_member_scan, "field 'scan'", AppCompatImageView.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_apply, "field 'apply'", AppCompatTextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_search, "field 'search'", AppCompatTextView.class);
    target.couponsFilter = Utils.findRequiredViewAsType(source, R.id.radioGroup_pos_member_coupons_filter, "field 'couponsFilter'", RadioGroup.class);
    target.allCouponsFilter = Utils.findRequiredViewAsType(source, R.id.radioButton_pos_member_coupons_all, "field 'allCouponsFilter'", RadioButton.class);
    target.availableCouponsFilter = Utils.findRequiredViewAsType(source, R.id.radioButton_pos_member_coupons_available, "field 'availableCouponsFilter'", RadioButton.class);
    target.unavailableCouponsFilter = Utils.findRequiredViewAsType(source, R.id.radioButton_pos_member_coupons_unavailable, "field 'unavailableCouponsFilter'", RadioButton.class);
    target.coupons = Utils.findRequiredViewAsType(source, R.id.recyclerView_pos_member_coupons, "field 'coupons'", RecyclerView.class);
    target.accountInfoGroup = Utils.findRequiredViewAsType(source, R.id.group_pos_member_accountInfo, "field 'accountInfoGroup'", Group.class);
    target.couponsGroup = Utils.findRequiredViewAsType(source, R.id.group_pos_member_coupons, "field 'couponsGroup'", Group.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scannerView_pos_member, "field 'scannerView'", CodeScannerView.class);
    // Looked up without a type check, so a view of any type with this id is accepted.
    target.cancel = Utils.findRequiredView(source, R.id.textView_pos_member_cancel, "field 'cancel'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.group_pos_member_loading, "field 'loading'", Group.class);
    // The array holds keys 1 to 9 and then 0, so for digits 1 to 9 the index is the digit minus
    // one, and index 9 holds the 0 key; for example, digitKeys[4] is the 5 key. Required lookups
    // never return null, so the filtering keeps all ten entries.
    target.digitKeys = Utils.<AppCompatTextView>arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_1, "field 'digitKeys'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_2, "field 'digitKeys'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_3, "field 'digitKeys'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_4, "field 'digitKeys'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_5, "field 'digitKeys'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_6, "field 'digitKeys'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_7, "field 'digitKeys'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_8, "field 'digitKeys'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_9, "field 'digitKeys'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_0, "field 'digitKeys'", AppCompatTextView.class));
    // Index 0 is the reset key and index 1 the backspace key.
    target.functionKeys = Utils.<FunctionKey>arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_reset, "field 'functionKeys'", FunctionKey.class),
        Utils.findRequiredViewAsType(source, R.id.view_pos_member_key_backspace, "field 'functionKeys'", FunctionKey.class));

    // The strings are resolved once, from the source view's context at bind time; later resource
    // changes reach these fields only through a new binding.
    Resources res = source.getContext().getResources();
    target.notAvailable = res.getString(R.string.pos_na);
    target.applyString = res.getString(R.string.pos_apply);
    target.cancelString = res.getString(R.string.pos_cancel);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    MemberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; notAvailable, applyString and cancelString keep their
    // values.
    target.back = null;
    target.title = null;
    target.tabs = null;
    target.couponsTab = null;
    target.no = null;
    target.type = null;
    target.name = null;
    target.mobileNo = null;
    target.points = null;
    target.birth = null;
    target.inputMemberLayout = null;
    target.inputMember = null;
    target.scan = null;
    target.apply = null;
    target.search = null;
    target.couponsFilter = null;
    target.allCouponsFilter = null;
    target.availableCouponsFilter = null;
    target.unavailableCouponsFilter = null;
    target.coupons = null;
    target.accountInfoGroup = null;
    target.couponsGroup = null;
    target.scannerView = null;
    target.cancel = null;
    target.loading = null;
    // The array is dropped as a whole, not emptied, so code that still holds the old array keeps
    // those views reachable.
    target.digitKeys = null;
    target.functionKeys = null;
  }
}
