/*
 * Passes the settings screen's choices up to the parent listener and fills the screen with its
 * options. Once active, it subscribes to the presenter's sort, zone and enter streams and forwards
 * each one to the listener. It then pushes a single view model built from the four injected
 * values. All fields are lateinit, so they must be injected before didBecomeActive runs.
 */
package com.fenletor.pos.ribs.dine_in.settings

import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.fenletor.pos.ribs.dine_in.DineInInteractor
import com.fenletor.pos.ribs.dine_in.settings.util.DineInSettingsViewModel
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

class DineInSettingsInteractor: Interactor<DineInSettingsInteractor.DineInSettingsPresenter, DineInSettingsRouter>() {

    @Inject
    lateinit var presenter: DineInSettingsPresenter

    @Inject
    lateinit var listener: Listener

    @Inject
    @Named("sortBy")
    lateinit var sortBy: Array<DineInInteractor.Sorting>

    @Inject
    @Named("selectedSorting")
    lateinit var selectedSorting: DineInInteractor.Sorting

    @Inject
    @Named("zones")
    lateinit var zones: Array<String>

    @Inject
    @Named("selectedZone")
    lateinit var selectedZone: String

    /**
     * AutoDispose ties all three subscriptions to this interactor, so they end when it
     * deactivates; the sort and zone streams drop their first event, so the listener hears only
     * later selections.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        /** listen to sort by */
        presenter.sortByChanged().skip(1 /* skip initial value */)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { sortBy -> listener.sortByChanged(sortBy) }

        /** listen to zone selection */
        presenter.zoneChanged().skip(1 /* skip initial value */)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { zone -> listener.zoneChanged(zone) }

        /** listen to user's enter event */
        presenter.enter()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { listener.onFinished() }

        /** view model to show in view */
        presenter.updateView(DineInSettingsViewModel(sortBy, selectedSorting, zones, selectedZone))
    }

    override fun willResignActive() {
        super.willResignActive()
    }

    interface DineInSettingsPresenter {
        fun sortByChanged(): Observable<DineInInteractor.Sorting>
        fun zoneChanged(): Observable<String>
        /**
         * A value from enter only signals that the user confirmed, and its content is ignored.
         */
        fun enter(): Observable<Any>
        fun updateView(viewModel: DineInSettingsViewModel)
    }

    interface Listener {
        fun sortByChanged(sortBy: DineInInteractor.Sorting)
        fun zoneChanged(zone: String)
        fun onFinished()
    }
}
