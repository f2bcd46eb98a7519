/*
 * Binds POSView's child views and network icons from a layout and releases the view references on
 * unbind. The single-argument constructor uses the view itself as the lookup root; the
 * two-argument form searches a different root View. The icon drawables are loaded once, from the
 * source view's Context, at bind time.
 */
package com.fenletor.pos.ribs.pos;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.widget.RadioGroup;
import com.fenletor.pos.R;

public final class POSView_ViewBinding implements Unbinder {
  private POSView target;

  public POSView_ViewBinding(POSView target) {
    this(target, target);
  }

  public POSView_ViewBinding(POSView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view found there is of a different
    // class, so a layout change shows up here at bind time rather than later as a null field.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.viewGroup_pos_sidebar, "field 'sideBar'", RadioGroup.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.viewGroup_pos_status, "field 'status'", LinearLayoutCompat.class);
    target.staff = Utils.findRequiredViewAsType(source, R.id.textView_pos_staff, "field 'staff'", AppCompatTextView.class);
    target.server = Utils.findRequiredViewAsType(source, R.id.imageView_pos_status_server, "field 'server'", AppCompatImageView.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.imageView_pos_status_network, "field 'network'", AppCompatImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.viewGroup_pos_container, "field 'container'", FrameLayout.class);
    Context context = source.getContext();
    target.ethernetIcon = ContextCompat.getDrawable(context, R.drawable.ico_ethernet);
    target.wifi0Icon = ContextCompat.getDrawable(context, R.drawable.ico_wifi_0);
    target.wifi1Icon = ContextCompat.getDrawable(context, R.drawable.ico_wifi_1);
    target.wifi2Icon = ContextCompat.getDrawable(context, R.drawable.ico_wifi_2);
    target.wifi3Icon = ContextCompat.getDrawable(context, R.drawable.ico_wifi_3);
    target.wifi4Icon = ContextCompat.getDrawable(context, R.drawable.ico_wifi_4);
  }

  @Override
  public void unbind() {
    // Clearing this.target before touching the view fields makes a second unbind call throw
    // IllegalStateException instead of repeating the work.
    POSView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six view fields are set to null here; the icon drawables stay assigned on the
    // target.
    target.sideBar = null;
    target.status = null;
    target.staff = null;
    target.server = null;
    target.network = null;
    target.container = null;
  }
}
