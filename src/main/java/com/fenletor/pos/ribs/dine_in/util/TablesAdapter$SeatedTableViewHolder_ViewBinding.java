/*
 * Looks up the five child views of a seated-table row by resource id and stores them on the
 * holder's fields. Utils.findRequiredViewAsType throws, naming the quoted field, when an id is
 * absent or its view has another type, so a mismatched layout fails as soon as the holder is
 * built. unbind nulls those fields and drops the held holder, so a second call finds null and
 * throws IllegalStateException.
 */
package com.fenletor.pos.ribs.dine_in.util;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.fenletor.pos.R;

public final class TablesAdapter$SeatedTableViewHolder_ViewBinding implements Unbinder {
  private TablesAdapter.SeatedTableViewHolder target;

  public TablesAdapter$SeatedTableViewHolder_ViewBinding(TablesAdapter.SeatedTableViewHolder target, View source) {
    this.target = target;

    target.no = Utils.findRequiredViewAsType(source, R.id.textView_dineIn_seatedTableViewHolder_no, "field 'no'", AppCompatTextView.class);
    target.pplIcon = Utils.findRequiredViewAsType(source, R.id.imageView_dineIn_seatedTableViewHolder_ppl, "field 'pplIcon'", AppCompatImageView.class);
    target.ppl = Utils.findRequiredViewAsType(source, R.id.textView_dineIn_seatedTableViewHolder_ppl, "field 'ppl'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.textView_dineIn_seatedTableViewHolder_time, "field 'time'", AppCompatTextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.textView_dineIn_seatedTableViewHolder_remark, "field 'remark'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TablesAdapter.SeatedTableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.pplIcon = null;
    target.ppl = null;
    target.time = null;
    target.remark = null;
  }
}
