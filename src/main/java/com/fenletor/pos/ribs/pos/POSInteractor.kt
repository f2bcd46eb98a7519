/*
 * Runs the point-of-sale screen. When it becomes active it sends the staff name, network state and
 * socket connection state to the presenter as view-model updates, and routes tab clicks through an
 * unsaved-changes check. It also attaches the dine-in and login children. Socket events for stock,
 * tables and table locks are decoded in coroutines of this interactor's MainScope and passed to
 * POSRepository. Each time the socket reports connected, a full stock and table fetch restarts.
 * willResignActive cancels that scope, removes the five handlers that initializeWithSocketIO
 * registers, and disconnects.
 */
package com.fenletor.pos.ribs.pos

import android.content.Context
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.ralvato.extensions.None
import com.ralvato.extensions.Optional
import com.ralvato.extensions.Some
import com.ralvato.extensions.asOptional
import com.orhanobut.logger.Logger
import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.fenletor.pos.R
import com.fenletor.pos.core.Event
import com.fenletor.pos.core.ObjectMapper
import com.fenletor.pos.core.POSRepository
import com.fenletor.pos.core.Result
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.model.Member
import com.fenletor.pos.model.v1.V1StaffProfile
import com.fenletor.pos.ribs.login.LoginInteractor
import com.fenletor.pos.ribs.member.MemberInteractor
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import com.fenletor.pos.ribs.network_monitor.Network
import com.fenletor.pos.ribs.pos.util.POSViewModel
import com.fenletor.pos.service.PREFERENCES_SERVICE
import com.fenletor.pos.service.PreferencesService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asCoroutineDispatcher

/**
 * The CoroutineScope is delegated to MainScope, so every launch below is a child of one scope, and
 * the cancel() in willResignActive stops them all at once.
 */
class POSInteractor :
    Interactor<POSInteractor.POSPresenter, POSRouter>(),
    CoroutineScope by MainScope() {
    interface POSPresenter {
        fun tabClick(): Observable<Tab>
        fun statusClick(): Observable<Any>
        fun updateView(viewModel: POSViewModel)
    }

    @Inject
    lateinit var presenter: POSPresenter

    /**
     * Read in navigateTo: true lets a tab switch go ahead at once, and false first shows a
     * confirmation dialog.
     */
    @Inject
    @Named("discardable")
    lateinit var discardable: BehaviorRelay<Boolean>

    @Inject
    lateinit var posRepository: POSRepository

    @Inject
    lateinit var loggedInStaff: Relay<Optional<V1StaffProfile>>

    @Inject
    lateinit var socketIO: SocketIO

    @Inject
    lateinit var objectMapper: ObjectMapper

    @Inject
    lateinit var network: Observable<Network>

    @Inject
    lateinit var context: Context

    /**
     * Holds the most recent full fetch, so that a new connection can cancel it before starting
     * another.
     */
    private var fetchAllDataJob: Job? = null

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        loggedInStaff
            .observeOn(Schedulers.computation())
            .map {
                // When no staff is present, the name is an empty string, so the view still gets an
                // update with a blank name.
                when (it) {
                    is Some -> it.value.name
                    is None -> ""
                }
            }
            .map { POSViewModel.loggedInStaff(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { presenter.updateView(it) }

        network
            .observeOn(Schedulers.computation())
            .map { POSViewModel.networkConnectivity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { presenter.updateView(it) }

        presenter.tabClick()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(::navigateTo)

        // Ten status clicks in quick succession request a preferences change
        val clicks = BehaviorSubject.createDefault(0).toSerialized()
        // Trace: the first click finds the counter at 0, sets it to 1 and opens a new window, and
        // that click lands in the window. The tenth click within 10 seconds of the window opening
        // passes skip(9) and take(1) as an OnNext. Slower clicking ends the round with a timeout
        // OnError. Either outcome resets the counter to 0, so the next click starts a fresh count,
        // and only the OnNext reaches subscribe.
        presenter.statusClick()
            .doOnNext {
                // blockingFirst returns the subject's current value at once. Only a change from 0
                // to 1 emits, so each round opens exactly one window.
                if (clicks.blockingFirst() == 0) {
                    clicks.onNext(1)
                }
            }
            .window(clicks.filter { it == 1 })
            .concatMap { windowed -> windowed.skip(9).take(1).timeout(10, TimeUnit.SECONDS).materialize() }
            .filter { it.isOnNext || it.isOnError }
            .doOnNext { clicks.onNext(0) }
            .filter { it.isOnNext }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                val service = context.getSystemService(PREFERENCES_SERVICE) as PreferencesService
                service.requestChange()
            }

        initializeWithSocketIO()

        router.attachDineIn()
        router.attachLogin(loginListener)
    }

    override fun willResignActive() {
        super.willResignActive()
        // Cancelling the scope stops any retry loops in fetchAllData and any event decoding still
        // in progress.
        cancel()
        socketIO.off(Event.StockList)
        socketIO.off(Event.RefreshTable)
        socketIO.off(Event.ActiveLockTable)
        socketIO.off(Event.CheckIsLockTable)
        socketIO.off(Event.ReleaseLockTable)
        socketIO.disconnect()
    }

    private fun initializeWithSocketIO() {
        socketIO.isConnected()
            .map { POSViewModel.isConnected(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { presenter.updateView(it) }

        // Disconnects are filtered out, so each reconnect triggers a full refetch that replaces
        // the previous fetch.
        socketIO.isConnected()
            .observeOn(Schedulers.computation())
            .filter { it }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { fetchAllData() }

        // args[0] must be a JSON string. A non-string throws ClassCastException, and a null parse
        // result fails requireNotNull. Both are caught and logged, and the repository is left
        // unchanged.
        socketIO.on(Event.StockList) { args ->
            launch(Schedulers.computation().asCoroutineDispatcher()) {
                try {
                    posRepository.updateStockList(with(objectMapper.v1StockList) {
                        requireNotNull(fromJson(args[0] as String))
                    })
                } catch (e: Exception) {
                    Logger.t(TAG).e(e, "unexpected response")
                }
            }
        }

        socketIO.on(Event.RefreshTable) { args ->
            launch(Schedulers.computation().asCoroutineDispatcher()) {
                try {
                    posRepository.updateTables(with(objectMapper.v1LoadTableSchema) {
                        requireNotNull(fromJson(args[0] as String))
                    })
                } catch (e: Exception) {
                    Logger.t(TAG).e(e, "unexpected response")
                }
            }
        }

        socketIO.on(Event.ActiveLockTable) { args ->
            launch(Schedulers.computation().asCoroutineDispatcher()) {
                // The safe cast turns a non-string into null. Null or empty ids are dropped before
                // the repository is touched.
                val tableID = args[0] as? String
                if (tableID.isNullOrEmpty()) return@launch
                posRepository.tableLocked(tableID)
            }
        }

        socketIO.on(Event.CheckIsLockTable) { args ->
            launch(Schedulers.computation().asCoroutineDispatcher()) {
                // This handler also marks the table as locked, the same as ActiveLockTable.
                val tableID = args[0] as? String
                if (tableID.isNullOrEmpty()) return@launch
                posRepository.tableLocked(tableID)
            }
        }

        socketIO.on(Event.ReleaseLockTable) { args ->
            launch(Schedulers.computation().asCoroutineDispatcher()) {
                val tableID = args[0] as? String
                if (tableID.isNullOrEmpty()) return@launch
                posRepository.tableUnlocked(tableID)
            }
        }
    }

    private fun fetchAllData() {
        fetchAllDataJob?.cancel()
        // The two async blocks run at the same time. Each one retries every 2 seconds until its
        // own call succeeds, and the job completes only when both have stored their data.
        // Cancelling this job or the scope ends the loops during their delay.
        fetchAllDataJob = launch(Schedulers.computation().asCoroutineDispatcher()) {
            listOf(
                async {
                    while (true) {
                        when (val result = socketIO.loadStockList()) {
                            is Result.Success -> {
                                posRepository.updateStockList(result.response)
                                return@async
                            }
                            else -> {
                                delay(2_000)
                            }
                        }
                    }
                },
                async {
                    while (true) {
                        when (val result = socketIO.fetchTables()) {
                            is Result.Success -> {
                                posRepository.updateTables(result.response)
                                return@async
                            }
                            else -> {
                                delay(2_000)
                            }
                        }
                    }
                }
            ).forEach { it.await() }
        }
    }

    private fun navigateTo(tab: Tab) {
        // LAZY keeps the attachment from running until start() is called. It starts at once when
        // changes can be discarded, or after the dialog's positive button. It is never started on
        // cancel.
        val navigateTo = launch(
            start = CoroutineStart.LAZY,
            block = {
                when (tab) {
                    Tab.DineIn -> router.attachDineIn()
                    Tab.Member -> router.attachMember()
                }
            }
        )

        when (discardable.blockingFirst()) {
            true -> {
                navigateTo.start()
            }
            false -> {
                router.attachMessageDialog(
                    title = context.getString(R.string.pos_warning),
                    message = context.getString(R.string.pos_unsavedChangesWarning),
                    negativeTitle = context.getString(R.string.pos_cancel),
                    positiveTitle = context.getString(R.string.pos_enter),
                    object : MessageDialogInteractor.Listener {
                        override fun onNegativeClicked() {
                            // The navigation job is left unstarted, and the presenter is asked to
                            // show the previous tab again.
                            presenter.updateView(POSViewModel.goBackToLastTab())
                            router.detachMessageDialog()
                        }

                        override fun onPositiveClicked() {
                            // The dialog is detached before the lazy navigation starts, so the new
                            // screen is attached after the dialog is removed.
                            router.detachMessageDialog()
                            navigateTo.start()
                        }
                    }
                )
            }
        }
    }

    private val loginListener = LoginListener()

    inner class LoginListener : LoginInteractor.Listener {
        override fun onFinished(profile: V1StaffProfile?) {
            // A null profile throws IllegalStateException before the relay is updated or the login
            // screen is detached.
            checkNotNull(profile) { "Login is mandatory" }
            loggedInStaff.accept(profile.asOptional())
            router.detachLogin()
        }
    }

    /**
     * Member changes are not applied here. applyMember does nothing, both coupon calls return
     * null, checkCouponUsage returns its input unchanged, and only onFinished acts on the router.
     */
    inner class MemberListener : MemberInteractor.Listener {
        override suspend fun applyMember(member: Member?) {
        }

        override fun onFinished() {
            router.detachScreens()
        }

        override suspend fun applyCoupon(coupon: Member.Coupon): Member.Coupon? {
            return null
        }

        override suspend fun cancelCoupon(coupon: Member.Coupon): Member.Coupon? {
            return null
        }

        override suspend fun checkCouponUsage(coupons: Array<Member.Coupon>): Array<Member.Coupon> =
            coupons
    }

    enum class Tab {
        DineIn, Member
    }

    companion object {
        /**
         * Used as the Logger tag for socket payloads that fail to decode.
         */
        val TAG: String = POSInteractor::class.java.simpleName
    }
}
