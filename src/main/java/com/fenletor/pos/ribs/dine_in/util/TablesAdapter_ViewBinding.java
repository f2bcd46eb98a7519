/*
 * Fills a TablesAdapter's pixel sizes and table-status labels from the app resources, all in the
 * constructor. The View constructor only forwards that view's context. No view references are
 * held, so unbind has nothing to release.
 */
package com.fenletor.pos.ribs.dine_in.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.fenletor.pos.R;

public final class TablesAdapter_ViewBinding implements Unbinder {
  @Deprecated
  public TablesAdapter_ViewBinding(TablesAdapter target, View source) {
    this(target, source.getContext());
  }

  public TablesAdapter_ViewBinding(TablesAdapter target, Context context) {
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels and returns at least 1 for any
    // nonzero size.
    target.tableSize = res.getDimensionPixelSize(R.dimen.pos_dineIn_table_height);
    target.seatedTableWidth = res.getDimensionPixelSize(R.dimen.pos_dineIn_seatedTable_width);
    target.seatedTableHeight = res.getDimensionPixelSize(R.dimen.pos_dineIn_seatedTable_height);
    target.tableSeparatorHeight = res.getDimensionPixelSize(R.dimen.pos_dineIn_tableSeparator_height);
    target.margin = res.getDimensionPixelSize(R.dimen.pos_dineIn_tables_divider);
    target.readyString = res.getString(R.string.pos_table_ready);
    target.inUseString = res.getString(R.string.pos_table_inUse);
    target.orderedString = res.getString(R.string.pos_table_ordered);
    target.checkOutString = res.getString(R.string.pos_table_checkOut);
    target.checkedOutString = res.getString(R.string.pos_table_checkedOut);
  }

  @Override
  public void unbind() {
  }
}
