/*
 * Runs the member screen of a RIB, where staff search for a member by code, apply or remove that
 * member, and apply or cancel the member's coupons. Presenter streams feed throttled handlers that
 * launch main-thread coroutines, which call the socket and the Listener and then push
 * MemberViewModel updates back to the presenter. Coupons flow through couponsRelay both into a
 * plain mirror list and into a filter-and-diff pipeline that drives the list view. The member, the
 * applied flag and the mirror list are shared between these coroutines and the Rx chains.
 */
package com.fenletor.pos.ribs.member

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.uber.autodispose.autoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.fenletor.pos.R
import com.fenletor.pos.core.Result
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.model.Member
import com.fenletor.pos.model.v1.V1SearchMemberResponse
import com.fenletor.pos.ribs.member.util.CouponsDiffCallback
import com.fenletor.pos.ribs.member.util.MemberViewModel
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asCoroutineDispatcher

/**
 * Being a MainScope, every launch runs on the Android main dispatcher, and willResignActive
 * cancels all of them at once.
 */
class MemberInteractor : Interactor<MemberInteractor.MemberPresenter, MemberRouter>(), CoroutineScope by MainScope() {

    /**
     * Search starts empty, while Ordering may carry a member that is already chosen and is fetched
     * again when the screen becomes active.
     */
    sealed class Mode {
        object Search: Mode()
        data class Ordering(val member: Member?): Mode()
    }

    @Inject
    lateinit var presenter: MemberPresenter

    @Inject
    @Named("title")
    @JvmField var title: String? = null

    @Inject
    lateinit var mode: Mode

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var socketIO: SocketIO

    /**
     * Assigned from the presenter in didBecomeActive before any search is launched, so each
     * coroutine can report loading state.
     */
    private lateinit var isLoading: Consumer<Boolean>
    /**
     * Stays true except while the search for a preset member is pending, and tells the failure
     * dialog to close the whole screen.
     */
    private val isInitialized = AtomicBoolean(true)
    private val member = AtomicReference<Member?>(null)
    private val isApplied = AtomicBoolean(false)
    /**
     * Serialized because coupons are published from computation threads, and a new list replaces
     * the old one completely.
     */
    private val couponsRelay: Relay<Array<Member.Coupon>> = PublishRelay.create<Array<Member.Coupon>>().toSerialized()
    /**
     * Starts at Available so combineLatest can emit as soon as the first coupon array arrives.
     */
    private val couponsFilterRelay: Relay<CouponsFilter> = BehaviorRelay.createDefault(CouponsFilter.Available).toSerialized()
    /**
     * Copy of the last published coupons, changed in place by applyCoupon and cancelCoupon before
     * they publish it again.
     */
    private val coupons: MutableList<Member.Coupon> = Collections.synchronizedList(mutableListOf())
    /**
     * Each action keeps its own job, so a new request cancels only the unfinished request of the
     * same kind.
     */
    private var searchMemberJob: Job? = null
    private var applyMemberJob: Job? = null
    private var applyCouponJob: Job? = null
    private var cancelCouponJob: Job? = null

    /**
     * Host-side work: the member and coupon calls suspend until the host has applied the change,
     * and onFinished closes the screen.
     */
    interface Listener {
        suspend fun applyMember(member: Member?)
        suspend fun checkCouponUsage(coupons: Array<Member.Coupon>): Array<Member.Coupon>
        suspend fun applyCoupon(coupon: Member.Coupon): Member.Coupon?
        suspend fun cancelCoupon(coupon: Member.Coupon): Member.Coupon?
        fun onFinished()
    }

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)
        // Only the first back click counts; loading is shown while the host tears the screen down.
        presenter.backClick()
                .take(1)
                .autoDispose(this)
                .subscribe {
                    isLoading.accept(true)
                    listener.onFinished()
                }

        // The map reads isApplied at click time, so each accepted click asks for the opposite
        // state, and clicks within 700 ms of one that was accepted are dropped.
        presenter.apply()
                .map { !isApplied.get() }
                .throttleFirst(700, TimeUnit.MILLISECONDS)
                .autoDispose(this)
                .subscribe(::toggleApplicable)

        presenter.search()
                .throttleFirst(700, TimeUnit.MILLISECONDS)
                .autoDispose(this)
                .subscribe(::searchMemberBy)

        presenter.couponsFilter()
                .autoDispose(this)
                .subscribe(couponsFilterRelay::accept)

        presenter.applyCoupon()
                .throttleFirst(700, TimeUnit.MILLISECONDS)
                .autoDispose(this)
                .subscribe(::applyCoupon)

        presenter.cancelCoupon()
                .throttleFirst(700, TimeUnit.MILLISECONDS)
                .autoDispose(this)
                .subscribe(::cancelCoupon)

        // Keeps the mirror list equal to every array published, updated on the main thread.
        couponsRelay.observeOn(AndroidSchedulers.mainThread())
                .autoDispose(this)
                .subscribe {
                    coupons.clear()
                    coupons.addAll(it)
                }

        // Filters the coupons and diffs each result against the previously shown list
        Observable.combineLatest(couponsRelay, couponsFilterRelay, { coupons, filter ->
                    return@combineLatest filter to when (filter) {
                        // None passes the array unchanged. The scan seed uses None with an empty
                        // array, and skip(1) drops that seed, so the first real list is diffed
                        // against an empty one and every coupon is shown as inserted.
                        CouponsFilter.None -> coupons
                        else -> coupons.filter {
                            when (filter) {
                                // A coupon with available=false and isUsed=true stays under
                                // Available and also appears under Unavailable, because that
                                // filter only checks !available.
                                CouponsFilter.Available -> it.available || it.isUsed
                                else -> !it.available
                            }
                        }.toTypedArray()
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .scan(MemberViewModel.CouponsData(CouponsFilter.None, emptyArray(), null), { old, pair ->
                    MemberViewModel.CouponsData(pair.first, pair.second, DiffUtil.calculateDiff(
                            CouponsDiffCallback(old.dataSource, pair.second)))
                })
                .skip(1)
                .map(MemberViewModel.Companion::updateCoupons)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { isLoading.accept(true) }
                .doAfterNext { isLoading.accept(false) }
                .autoDispose(this)
                .subscribe(presenter::updateView)

        isLoading = presenter.isLoading()

        // Copied to a local val so the smart cast to Ordering works on the lateinit property.
        val currentMode = mode
        // A preset member is marked applied and searched again so its data and coupons come from
        // the server.
        if(currentMode is Mode.Ordering) {
            currentMode.member?.let { presetMember ->
                member.set(presetMember)
                isApplied.set(true)
                searchMemberBy(presetMember.code)
                // launch posts the coroutine to the main dispatcher, so this flag is already false
                // when the search result is handled.
                isInitialized.set(false)
            }
        }


        // This runs before the posted search body, so the view is initialized before any search
        // result arrives.
        presenter.updateView(MemberViewModel(MemberViewModel.Initialization(title, mode)))
    }

    override fun willResignActive() {
        super.willResignActive()
        // Cancels the MainScope job, which stops every running search, apply and coupon coroutine.
        cancel()
    }

    /**
     * A new search cancels the unfinished one, and the response must be a V1SearchMemberResponse
     * for the cast below.
     */
    private fun searchMemberBy(code: String) {
        searchMemberJob?.cancel()
        searchMemberJob = launch {
            isLoading.accept(true)
            when(val result = socketIO.searchMemberByCode(code)) {
                is Result.Success -> {
                    val response = (result.response as V1SearchMemberResponse)
                    // A false flag means no member matched the code, so the member and the applied
                    // state are both cleared.
                    if(response.flag)
                        member.set(Member.from(response))
                    else {
                        member.set(null)
                        isApplied.set(false)
                        router.attachMessageDialog(context.getString(R.string.pos_failed),
                                context.getString(R.string.pos_member_notFound),
                                context.getString(R.string.pos_enter),
                                object : MessageDialogInteractor.Listener {
                                    override fun onPositiveClicked() {
                                        router.detachMessageDialog()
                                    }

                                    override fun onNegativeClicked() {
                                    }
                                })
                    }

                    // Runs on a computation thread. When no member was found the empty array is
                    // still published, which clears the previous member's coupons from the list.
                    withContext(Schedulers.computation().asCoroutineDispatcher()) {
                        val coupons = member.get()?.coupons ?: emptyArray()
                        if (coupons.isNotEmpty())
                            // The host's checked version of the coupons is what gets published,
                            // not the raw server array.
                            listener.checkCouponUsage(coupons).apply(couponsRelay::accept)
                        else
                            couponsRelay.accept(coupons)
                    }

                    presenter.updateView(MemberViewModel(result = MemberViewModel.MemberResult(member.get())
                            , isApplied = isApplied.get()))
                    // Ends the preset-member phase only after a successful response.
                    isInitialized.compareAndSet(false, true)
                }
                is Result.Failure -> {
                    // The message shows only the simple class name of the error.
                    router.attachMessageDialog(context.getString(R.string.pos_failed),
                            String.format(context.getString(R.string.pos_member_load_failed_reason)
                                    , result.error::class.java.simpleName),
                            context.getString(R.string.pos_enter),
                            object : MessageDialogInteractor.Listener {
                                override fun onPositiveClicked() {
                                    router.detachMessageDialog()
                                    // If the search for the preset member failed, closing the
                                    // dialog also closes the screen.
                                    if(!isInitialized.get())
                                        listener.onFinished()
                                }

                                override fun onNegativeClicked() {

                                }
                            })
                }
            }
            isLoading.accept(false)
        }
    }

    /**
     * When un-applying, the member is cleared before the host is told, so applyMember receives
     * null.
     */
    private fun toggleApplicable(apply: Boolean) {
        applyMemberJob?.cancel()
        applyMemberJob = launch {
            isLoading.accept(true)
            isApplied.set(apply)
            if(!apply)
                member.set(null)
            listener.applyMember(member.get())
            presenter.updateView(MemberViewModel(result = MemberViewModel.MemberResult(member.get()),
                    isApplied = isApplied.get()))
            isLoading.accept(false)
        }
    }

    private fun applyCoupon(coupon: Member.Coupon) {
        applyCouponJob?.cancel()
        applyCouponJob = launch {
            isLoading.accept(true)
            // A null result from the host leaves the list unchanged and publishes nothing.
            listener.applyCoupon(coupon)?.let { usedCoupon ->
                withContext(Schedulers.computation().asCoroutineDispatcher()) {
                    // Replaces the coupon at its old position, keeping list order, then
                    // republishes a snapshot so the filter and diff run again. A coupon that a
                    // newer list no longer holds is left out.
                    coupons.indexOf(coupon).takeIf { it >= 0 }?.let {
                        coupons[it] = usedCoupon
                    }
                    couponsRelay.accept(coupons.toTypedArray())
                }
            }
            isLoading.accept(false)
        }

    }

    /**
     * Works like applyCoupon: the returned coupon replaces the old one by equality, and the list
     * is published again.
     */
    private fun cancelCoupon(coupon: Member.Coupon) {
        cancelCouponJob?.cancel()
        cancelCouponJob = launch {
            isLoading.accept(true)
            listener.cancelCoupon(coupon)?.let { cancelledCoupon ->
                withContext(Schedulers.computation().asCoroutineDispatcher()) {
                    coupons.indexOf(coupon).takeIf { it >= 0 }?.let {
                        coupons[it] = cancelledCoupon
                    }
                    couponsRelay.accept(coupons.toTypedArray())
                }
            }
            isLoading.accept(false)
        }
    }

    /**
     * Drives the coupon filter in the combineLatest pipeline.
     */
    enum class CouponsFilter {
        None,
        Available,
        Unavailable
    }

    /**
     * View side: input streams for user actions, updateView for output, and isLoading, which is
     * read once in didBecomeActive.
     */
    interface MemberPresenter {
        fun updateView(viewModel: MemberViewModel)

        fun backClick(): Observable<Any>

        fun apply(): Observable<Any>

        fun search(): Observable<String>

        fun couponsFilter(): Observable<CouponsFilter>

        fun applyCoupon(): Observable<Member.Coupon>

        fun cancelCoupon(): Observable<Member.Coupon>

        fun isLoading(): Consumer<Boolean>
    }

}
