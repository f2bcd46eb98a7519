/*
 * Binds the dine-in settings view's child widgets by resource id: two `FlexboxRadioGroup`s for
 * sort order and zone, plus an enter view. It also reads the radio button height in pixels from a
 * dimension resource. `unbind` clears the widget references once and throws if it is called again.
 */
package com.fenletor.pos.ribs.dine_in.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.widget.FlexboxRadioGroup;
import com.fenletor.pos.R;

public final class DineInSettingsView_ViewBinding implements Unbinder {
  private DineInSettingsView target;

  public DineInSettingsView_ViewBinding(DineInSettingsView target) {
    // The target is also used as the root to search, so all three ids must be found inside the
    // view itself.
    this(target, target);
  }

  public DineInSettingsView_ViewBinding(DineInSettingsView target, View source) {
    this.target = target;

    // If an id is missing or the view has the wrong type, an exception naming the field is thrown.
    target.sortBy = Utils.findRequiredViewAsType(source, R.id.radioGroup_pos_dineInSettings_sortBy, "field 'sortBy'", FlexboxRadioGroup.class);
    target.zones = Utils.findRequiredViewAsType(source, R.id.radioGroup_pos_dineInSettings_zones, "field 'zones'", FlexboxRadioGroup.class);
    target.enter = Utils.findRequiredView(source, R.id.view_pos_dineInSettings_enter, "field 'enter'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // A dimension is converted to whole pixels using the device's display metrics.
    target.radioButtonHeight = res.getDimensionPixelSize(R.dimen.pos_radioButton_height);
  }

  @Override
  public void unbind() {
    DineInSettingsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so a second `unbind()` call hits the check above and
    // throws. `radioButtonHeight` is left as it is.
    this.target = null;

    target.sortBy = null;
    target.zones = null;
    target.enter = null;
  }
}
