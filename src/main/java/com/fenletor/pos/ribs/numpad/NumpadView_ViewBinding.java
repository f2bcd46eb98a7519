/*
 * Looks up each child view of the numpad layout by resource id and stores it in the
 * package-visible fields of a NumpadView, then clears those fields on unbind. All lookups run in
 * the constructor against one root view. Every id must exist in that view, or Butter Knife's
 * required-view lookup throws an error that names the field. unbind may be called once; a second
 * call throws, because the target reference is cleared first.
 */
package com.fenletor.pos.ribs.numpad;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenletor.pos.R;
import com.fenletor.pos.ribs.pos.ui.FunctionKey;

public final class NumpadView_ViewBinding implements Unbinder {
  /**
   * The view whose fields were filled; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  private NumpadView target;

  public NumpadView_ViewBinding(NumpadView target) {
    // Uses the NumpadView both as the object to fill and as the root to search, for when the
    // numpad layout is inside the view itself.
    this(target, target);
  }

  public NumpadView_ViewBinding(NumpadView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_title, "field 'title'", AppCompatTextView.class);
    target.close = Utils.findRequiredView(source, R.id.view_pos_numpad_close, "field 'close'");
    target.closeGroup = Utils.findRequiredViewAsType(source, R.id.group_pos_numpad_close, "field 'closeGroup'", Group.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_subTitle, "field 'subTitle'", AppCompatTextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.textFieldLayout_pos_numpad_input, "field 'inputLayout'", TextInputLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.textField_pos_numpad_input, "field 'input'", TextInputEditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.group_pos_numpad_loading, "field 'loading'", Group.class);
    target.enter = Utils.findRequiredView(source, R.id.view_pos_numpad_enter, "field 'enter'");
    // The order of ids fixes the array indexes: keys 1 to 9 take indexes 0 to 8 and key 0 takes
    // index 9, so digitKeys[9] is the zero key. Each lookup throws rather than returning null, so
    // the null filter never shortens the array and it holds all ten keys.
    target.digitKeys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_1, "field 'digitKeys'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_2, "field 'digitKeys'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_3, "field 'digitKeys'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_4, "field 'digitKeys'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_5, "field 'digitKeys'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_6, "field 'digitKeys'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_7, "field 'digitKeys'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_8, "field 'digitKeys'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_9, "field 'digitKeys'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_0, "field 'digitKeys'", AppCompatTextView.class));
    // Index 0 is the reset key and index 1 is the backspace key.
    target.functionKeys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_reset, "field 'functionKeys'", FunctionKey.class), 
        Utils.findRequiredViewAsType(source, R.id.view_pos_numpad_key_backspace, "field 'functionKeys'", FunctionKey.class));
  }

  @Override
  public void unbind() {
    NumpadView target = this.target;
    // Rejects a second unbind instead of silently clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Drops every bound reference so the NumpadView stops holding the views of a layout that is
    // being torn down.
    target.title = null;
    target.close = null;
    target.closeGroup = null;
    target.subTitle = null;
    target.inputLayout = null;
    target.input = null;
    target.loading = null;
    target.enter = null;
    target.digitKeys = null;
    target.functionKeys = null;
  }
}
