/*
 * Provides the dialog layout that also serves as the interactor's presenter. It binds four text
 * views after inflation, shows the texts it is given and turns taps on the two buttons into click
 * streams.
 */
package com.fenletor.pos.ribs.message_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.fenletor.pos.R
import com.fenletor.pos.ribs.message_dialog.util.MessageDialogViewModel
import io.reactivex.Observable
import kotlin.jvm.JvmOverloads

class MessageDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    MessageDialogInteractor.MessageDialogPresenter {

    @field:[BindView(R.id.textView_pos_messageDialog_title)]
    lateinit var title: AppCompatTextView

    @field:[BindView(R.id.textView_pos_messageDialog_message)]
    lateinit var message: AppCompatTextView

    @field:[BindView(R.id.view_pos_messageDialog_negative)]
    lateinit var negative: AppCompatTextView

    @field:[BindView(R.id.view_pos_messageDialog_positive)]
    lateinit var positive: AppCompatTextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding waits until inflation is finished because the child views exist only then; any
        // lateinit view read earlier throws.
        ButterKnife.bind(this)
    }

    override fun updateView(viewModel: MessageDialogViewModel) {
        title.text = viewModel.title
        message.text = viewModel.message
        negative.text = viewModel.negativeTitle
        // GONE frees the button's space; for example, a negativeTitle of null or "" leaves only
        // the positive button.
        negative.visibility = if (viewModel.negativeTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        positive.text = viewModel.positiveTitle
    }

    override fun positive(): Observable<Any> {
        // RxView.clicks sets the view's click listener while subscribed, so a newer subscription
        // on the same view replaces the earlier one.
        return RxView.clicks(positive)
    }

    override fun negative(): Observable<Any> {
        return RxView.clicks(negative)
    }
}
