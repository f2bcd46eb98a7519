/*
 * Binds InitializeView's child views by id and loads the error format string from resources. The
 * constructor fails if any required view is missing or has another type. unbind nulls the view
 * fields and may succeed only once per binding.
 */
package com.fenletor.pos.ribs.initialize;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenletor.pos.R;

public final class InitializeView_ViewBinding implements Unbinder {
  private InitializeView target;

  public InitializeView_ViewBinding(InitializeView target) {
    // The view is its own root, so every id is searched for inside InitializeView.
    this(target, target);
  }

  public InitializeView_ViewBinding(InitializeView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view cannot
    // be cast to the given class. The quoted field name appears only in that message.
    target.version = Utils.findRequiredViewAsType(source, R.id.textView_initialize_versionName, "field 'version'", AppCompatTextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.textView_initialize_progress, "field 'progress'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_initialize, "field 'progressBar'", ProgressBar.class);
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.imageView_initialize_error, "field 'errorIcon'", AppCompatImageView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.textView_initialize_error, "field 'errorMessage'", AppCompatTextView.class);
    // retryButton is bound as an AppCompatTextView, so the layout element must be that type or a
    // subclass of it.
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.view_initialize_retry, "field 'retryButton'", AppCompatTextView.class);
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.imageView_initialize_product, "field 'productIcon'", AppCompatImageView.class);

    Context context = source.getContext();
    // errorFormat is a string, not a view, so unbind leaves it set.
    target.errorFormat = context.getResources().getString(R.string.initialize_failed);
  }

  @Override
  public void unbind() {
    InitializeView target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.progress = null;
    target.progressBar = null;
    target.errorIcon = null;
    target.errorMessage = null;
    target.retryButton = null;
    target.productIcon = null;
  }
}
