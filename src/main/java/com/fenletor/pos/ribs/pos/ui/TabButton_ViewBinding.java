/*
 * Binds a TabButton's title text and its line view from the source view, which defaults to the
 * button itself, and clears both references on unbind.
 */
package com.fenletor.pos.ribs.pos.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenletor.pos.R;

public final class TabButton_ViewBinding implements Unbinder {
  private TabButton target;

  public TabButton_ViewBinding(TabButton target) {
    this(target, target);
  }

  public TabButton_ViewBinding(TabButton target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.textView_pos_tabButton, "field 'title'", AppCompatTextView.class);
    // Untyped lookup: any View at this id is accepted, so only its presence is checked, unlike the
    // typed title lookup above it.
    target.line = Utils.findRequiredView(source, R.id.view_pos_tabButton_line, "field 'line'");
  }

  @Override
  public void unbind() {
    TabButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.line = null;
  }
}
