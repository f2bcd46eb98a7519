/*
 * Finds the separator row's single text view by id and assigns it to the holder, throwing if the
 * layout lacks it or it has another type. unbind clears that field and the held holder, so calling
 * it twice raises IllegalStateException.
 */
package com.fenletor.pos.ribs.dine_in.util;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.fenletor.pos.R;

public final class TablesAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private TablesAdapter.SeparatorViewHolder target;

  public TablesAdapter$SeparatorViewHolder_ViewBinding(TablesAdapter.SeparatorViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView_dineIn_tableSeparatorViewHolder, "field 'textView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TablesAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
