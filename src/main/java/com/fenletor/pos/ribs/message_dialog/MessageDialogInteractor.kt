/*
 * Drives the dialog once it becomes active. It forwards the first tap on each button to the
 * listener and then sends the four injected strings to the presenter. Every field must be injected
 * before activation.
 */
package com.fenletor.pos.ribs.message_dialog

import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.fenletor.pos.ribs.message_dialog.util.MessageDialogViewModel
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

class MessageDialogInteractor : Interactor<MessageDialogInteractor.MessageDialogPresenter, MessageDialogRouter>() {

    @Inject
    lateinit var presenter: MessageDialogPresenter

    @Inject
    lateinit var listener: Listener

    @Inject
    @field:Named("title")
    lateinit var title: String

    @Inject
    @field:Named("message")
    @JvmField
    var message: String? = null

    @Inject
    @field:Named("negativeTitle")
    @JvmField
    var negativeTitle: String? = null

    @Inject
    @field:Named("positiveTitle")
    lateinit var positiveTitle: String

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        // take(1) reports each button at most once, and AutoDispose ends the subscription when the
        // interactor deactivates.
        presenter
            .negative()
            .take(1L)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                listener.onNegativeClicked()
            }

        presenter
            .positive()
            .take(1L)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                listener.onPositiveClicked()
            }

        // This runs after both subscriptions, so taps are observed by the time the texts appear.
        presenter.updateView(MessageDialogViewModel(title, message, negativeTitle, positiveTitle))
    }

    interface MessageDialogPresenter {
        fun negative(): Observable<Any>
        fun positive(): Observable<Any>
        fun updateView(viewModel: MessageDialogViewModel)
    }

    interface Listener {
        fun onNegativeClicked()
        fun onPositiveClicked()
    }
}
