/*
 * Binds four text views from a dialog view's hierarchy into its title, message, negative and
 * positive fields, and clears them again on unbind. All binding happens in the constructor; the
 * one-argument form searches the target's own hierarchy.
 */
package com.fenletor.pos.ribs.message_dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenletor.pos.R;

public final class MessageDialogView_ViewBinding implements Unbinder {
    private MessageDialogView target;

    public MessageDialogView_ViewBinding(final MessageDialogView target) {
        this(target, target);
    }

    public MessageDialogView_ViewBinding(final MessageDialogView target, final View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the found view is not an AppCompatTextView,
        // naming the field in the error.
        target.title = Utils.findRequiredViewAsType(source, R.id.textView_pos_messageDialog_title,"field 'title'", AppCompatTextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.textView_pos_messageDialog_message,"field 'message'", AppCompatTextView.class);
        target.negative = Utils.findRequiredViewAsType(source, R.id.view_pos_messageDialog_negative,"field 'negative'", AppCompatTextView.class);
        target.positive = Utils.findRequiredViewAsType(source, R.id.view_pos_messageDialog_positive,"field 'positive'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        final MessageDialogView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.message = null;
        target.negative = null;
        target.positive = null;
    }
}
