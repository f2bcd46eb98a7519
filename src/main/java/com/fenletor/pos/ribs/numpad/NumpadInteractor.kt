/*
 * Collects the digits typed into the presenter and reports the first cancel or enter to the
 * listener, passing the last non-empty text with enter. When it becomes active, it sends the
 * title, subtitle and mandatory flag to the view.
 */
package com.fenletor.pos.ribs.numpad

import com.jakewharton.rxbinding2.InitialValueObservable
import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.fenletor.pos.ribs.numpad.util.NumpadViewModel
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

class NumpadInteractor : Interactor<NumpadInteractor.NumpadPresenter, NumpadRouter>() {

    @Inject
    lateinit var presenter: NumpadPresenter
    @JvmField
    @Inject
    @field:Named("isMandatory")
    var isMandatory: Boolean = false
    @Inject
    lateinit var listener: Listener
    @JvmField
    @Inject
    @field:Named("subTitle")
    var subTitle: String? = null
    @Inject
    @field:Named("title")
    lateinit var title: String

    /**
     * If nothing was typed, this stays empty, so onEnter can receive "".
     */
    private var text = ""

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        // Empty values are filtered out, so clearing the field keeps the previous value: typing
        // "12" and then deleting both digits leaves text as "1".
        presenter.input()
            .skip(1) // Skipping initial value
            .map { it.toString() }
            .filter { it.isNotEmpty() } // Skipping empty text
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                text = it
            }

        // take(1) ignores any later cancel taps while the interactor stays active; enter below
        // works the same way.
        presenter.cancel()
            .take(1) // Only first event
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                listener.onCancel()
            }

        presenter.enter()
            .take(1) // Only first event
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                listener.onEnter(text)
            }

        presenter.updateView(NumpadViewModel(title, subTitle, isMandatory))
    }

    interface Listener {
        fun onCancel()
        fun onEnter(value: String)
    }

    interface NumpadPresenter {
        fun cancel(): Observable<Any>
        fun enter(): Observable<Any>
        fun input(): InitialValueObservable<CharSequence>
        fun updateView(viewModel: NumpadViewModel)
    }
}
