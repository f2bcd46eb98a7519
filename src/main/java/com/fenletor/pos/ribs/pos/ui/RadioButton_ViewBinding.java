/*
 * Binds the RadioButton's title text view by id from the given source view, which defaults to the
 * button itself, and sets that reference to null in unbind.
 */
package com.fenletor.pos.ribs.pos.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenletor.pos.R;

public final class RadioButton_ViewBinding implements Unbinder {
  private RadioButton target;

  public RadioButton_ViewBinding(RadioButton target) {
    this(target, target);
  }

  public RadioButton_ViewBinding(RadioButton target, View source) {
    this.target = target;

    // Throws if the id is absent from the source view's tree or the view found there is not an
    // AppCompatTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_pos_radioButton, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RadioButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
