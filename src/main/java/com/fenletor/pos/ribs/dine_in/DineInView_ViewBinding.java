/*
 * Binds the widgets of a DineInView layout to its fields by resource id and clears them again in
 * unbind(). Every lookup is required, so a layout missing any of the six ids fails at binding time
 * with an error naming the field.
 */
package com.fenletor.pos.ribs.dine_in;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenletor.pos.R;

public final class DineInView_ViewBinding implements Unbinder {
  private DineInView target;

  public DineInView_ViewBinding(DineInView target) {
    // Uses the view itself as the root that is searched for the child ids.
    this(target, target);
  }

  public DineInView_ViewBinding(DineInView target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_pos_dineIn_tables, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sortBy = Utils.findRequiredViewAsType(source, R.id.textView_pos_dineIn_sortBy, "field 'sortBy'", AppCompatTextView.class);
    target.zone = Utils.findRequiredViewAsType(source, R.id.textView_pos_dineIn_zone, "field 'zone'", AppCompatTextView.class);
    target.tables = Utils.findRequiredViewAsType(source, R.id.recyclerView_pos_dineIn_tables, "field 'tables'", RecyclerView.class);
    // Kept as a plain View, so no type cast is checked for the settings id.
    target.settings = Utils.findRequiredView(source, R.id.view_pos_dineIn_settings, "field 'settings'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.group_pos_dineIn_loading, "field 'loading'", Group.class);
  }

  @Override
  public void unbind() {
    DineInView target = this.target;
    // A second unbind() is rejected rather than ignored. Clearing target first is what makes that
    // check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.sortBy = null;
    target.zone = null;
    target.tables = null;
    target.settings = null;
    target.loading = null;
  }
}
