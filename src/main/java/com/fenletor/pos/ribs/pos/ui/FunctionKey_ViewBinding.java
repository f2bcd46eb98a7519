/*
 * Looks up the FunctionKey's icon image view by id when constructed and clears that reference on
 * unbind; the one-argument constructor searches the key's own view tree.
 */
package com.fenletor.pos.ribs.pos.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenletor.pos.R;

public final class FunctionKey_ViewBinding implements Unbinder {
  private FunctionKey target;

  public FunctionKey_ViewBinding(FunctionKey target) {
    this(target, target);
  }

  public FunctionKey_ViewBinding(FunctionKey target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.imageView_pos_functionKey, "field 'icon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FunctionKey target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
  }
}
