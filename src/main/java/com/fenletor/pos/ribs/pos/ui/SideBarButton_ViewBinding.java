/*
 * Attaches the SideBarButton's icon and label views, found by id under the source view, and
 * detaches both on unbind; unbind works only once per binding, since it clears target and throws
 * IllegalStateException on any later call.
 */
package com.fenletor.pos.ribs.pos.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.widget.StatefulTintColorImageView;
import com.fenletor.pos.R;

public final class SideBarButton_ViewBinding implements Unbinder {
  private SideBarButton target;

  public SideBarButton_ViewBinding(SideBarButton target) {
    this(target, target);
  }

  public SideBarButton_ViewBinding(SideBarButton target, View source) {
    this.target = target;

    // The icon must be a StatefulTintColorImageView; a view of any other class at this id makes
    // the bind fail with an exception.
    target.icon = Utils.findRequiredViewAsType(source, R.id.imageView_pos_sideBarButton, "field 'icon'", StatefulTintColorImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView_pos_sideBarButton, "field 'textView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SideBarButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.textView = null;
  }
}
