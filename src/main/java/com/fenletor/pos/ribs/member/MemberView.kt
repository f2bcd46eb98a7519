/*
 * Runs the member lookup screen: staff enter a member number on an on-screen keypad or scan it
 * with the camera, then see the member's account details and coupons. After inflation,
 * onFinishInflate binds the child views, wires the keypad, the tabs, the coupon list and the
 * scanner, and routes user actions into relays and click streams. Those are exposed as Observables
 * for the interactor. The interactor pushes state back through updateView, whose sections set
 * mode, isApplied and loadedMember. updateButtons reads those three fields to enable scan, search,
 * apply and the coupons tab. Because mode is lateinit, the initialization section must reach
 * updateView before any text edit or member result calls updateButtons.
 */
package com.fenletor.pos.ribs.member

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife

import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.ScanMode
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.zxing.Result
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ralvato.deviceextensions.Device
import com.ralvato.extensions.activity
import com.ralvato.extensions.redraw
import com.ralvato.widget.IRadioButton
import com.ralvato.widget.IRadioGroup
import com.ralvato.widget.RadioGroup
import com.orhanobut.logger.Logger
import com.fenletor.pos.R
import com.fenletor.pos.model.Member
import com.fenletor.pos.ribs.member.util.CouponsAdapter
import com.fenletor.pos.ribs.member.util.MemberViewModel
import com.fenletor.pos.ribs.pos.ui.FunctionKey
import com.fenletor.pos.ribs.pos.ui.RadioButton
import com.fenletor.pos.ribs.pos.ui.TabButton
import com.fenletor.pos.ribs.pos.ui.TextField
import com.fenletor.pos.ribs.pos.ui.TextFieldLayout

import io.reactivex.Observable
import io.reactivex.functions.Consumer

class MemberView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
        MemberInteractor.MemberPresenter {

    @BindView(R.id.imageView_pos_member_back) lateinit var back: AppCompatImageView
    @BindView(R.id.textView_pos_member_title) lateinit var title: AppCompatTextView

    @BindView(R.id.group_pos_member_accountInfo) lateinit var accountInfoGroup: Group
    @BindView(R.id.textView_pos_member_no) lateinit var no: AppCompatTextView
    @BindView(R.id.textView_pos_member_type) lateinit var type: AppCompatTextView
    @BindView(R.id.textView_pos_member_name) lateinit var name: AppCompatTextView
    @BindView(R.id.textView_pos_member_mobileNo) lateinit var mobileNo: AppCompatTextView
    @BindView(R.id.textView_pos_member_points) lateinit var points: AppCompatTextView
    @BindView(R.id.textView_pos_member_birth) lateinit var birth: AppCompatTextView

    @BindView(R.id.view_pos_member_tabButton_coupons) lateinit var couponsTab: TabButton
    @BindView(R.id.group_pos_member_coupons) lateinit var couponsGroup: Group
    @BindView(R.id.radioGroup_pos_member_coupons_filter) lateinit var couponsFilter: RadioGroup
    @BindView(R.id.radioButton_pos_member_coupons_all) lateinit var allCouponsFilter: RadioButton
    @BindView(R.id.radioButton_pos_member_coupons_available) lateinit var availableCouponsFilter: RadioButton
    @BindView(R.id.radioButton_pos_member_coupons_unavailable) lateinit var unavailableCouponsFilter: RadioButton
    @BindView(R.id.recyclerView_pos_member_coupons) lateinit var coupons: RecyclerView

    @BindView(R.id.radioGroup_pos_member_details) lateinit var tabs: RadioGroup

    @BindView(R.id.textField_pos_member_input) lateinit var inputMember: TextField
    @BindView(R.id.textFieldLayout_pos_member_input) lateinit var inputMemberLayout: TextFieldLayout

    @BindViews(
            R.id.view_pos_member_key_1,
            R.id.view_pos_member_key_2,
            R.id.view_pos_member_key_3,
            R.id.view_pos_member_key_4,
            R.id.view_pos_member_key_5,
            R.id.view_pos_member_key_6,
            R.id.view_pos_member_key_7,
            R.id.view_pos_member_key_8,
            R.id.view_pos_member_key_9,
            R.id.view_pos_member_key_0
    )
    /**
     * The key code is chosen from each view's id in onFinishInflate, not from its position, so the
     * order of this array has no effect.
     */
    lateinit var digitKeys: Array<@JvmSuppressWildcards AppCompatTextView>

    @BindViews(
            R.id.view_pos_member_key_reset,
            R.id.view_pos_member_key_backspace
    )
    lateinit var functionKeys: Array<@JvmSuppressWildcards FunctionKey>

    @BindView(R.id.view_pos_member_scan) lateinit var scan: AppCompatImageView
    @BindView(R.id.scannerView_pos_member) lateinit var scannerView: CodeScannerView
    @BindView(R.id.textView_pos_member_cancel) lateinit var cancel: View
    @BindView(R.id.view_pos_member_key_search) lateinit var search: AppCompatTextView
    @BindView(R.id.view_pos_member_key_apply) lateinit var apply: AppCompatTextView
    @BindView(R.id.group_pos_member_loading) lateinit var loading: Group

    private lateinit var codeScanner: CodeScanner
    /**
     * Created in onFinishInflate; its couponWidth is filled in later, once the list has a measured
     * width in landscape.
     */
    internal lateinit var couponsAdapter: CouponsAdapter

    @BindString(R.string.pos_na) lateinit var notAvailable: String
    @BindString(R.string.pos_apply) lateinit var applyString: String
    @BindString(R.string.pos_cancel) lateinit var cancelString: String

    /**
     * Each relay is serialized so accept calls from different sources are delivered one at a time;
     * being PublishRelays, subscribers only get events emitted after they subscribe.
     */
    private val scanCodeEvent: Relay<String> = PublishRelay.create<String>().toSerialized()
    private val couponsFilterEvent: Relay<MemberInteractor.CouponsFilter> = PublishRelay.create<MemberInteractor.CouponsFilter>().toSerialized()
    private val applyCouponEvent: Relay<Member.Coupon> = PublishRelay.create<Member.Coupon>().toSerialized()
    private val cancelCouponEvent: Relay<Member.Coupon> = PublishRelay.create<Member.Coupon>().toSerialized()

    /**
     * Set only from the initialization section of updateView, and read by updateButtons.
     */
    private lateinit var mode: MemberInteractor.Mode
    /**
     * In Ordering mode, true turns the apply button into a cancel button and locks scanning and
     * searching.
     */
    private var isApplied: Boolean = false
    /**
     * Null until a result arrives, and again whenever a result carries no member; updateButtons
     * treats null as "nothing selected".
     */
    private var loadedMember: Member? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)

        tabs.setListener(object : IRadioGroup.Listener {
            override fun onCheckedChanged(
                    radioGroup: IRadioGroup,
                    previousCheckedButton: IRadioButton?,
                    checkedButton: IRadioButton?
            ) {
                // A null checked button, such as when the group is cleared, leaves both groups as
                // they are.
                checkedButton ?: return
                when (checkedButton.viewId) {
                    R.id.view_pos_member_tabButton_accountInfo -> {
                        accountInfoGroup.visibility = View.VISIBLE
                        couponsGroup.visibility = View.GONE
                    }

                    R.id.view_pos_member_tabButton_coupons -> {
                        accountInfoGroup.visibility = View.GONE
                        couponsGroup.visibility = View.VISIBLE
                    }
                }
            }
        })

        // disable soft keyboard
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Focus is still needed so the keypad's dispatched key events reach this field; only
            // the soft keyboard is suppressed.
            inputMember.showSoftInputOnFocus = false
        }
        else {
            inputMember.setTextIsSelectable(true)
        }

        // Tapping anywhere on the field's layout focuses the field, so the next keypad press edits
        // it.
        inputMemberLayout.setOnClickListener { _ ->
            inputMember.requestFocus()
        }

        inputMember.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit, including ones from the keypad, reset or clear(), re-evaluates
                // whether search can be pressed.
                updateButtons()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // EMPTY BODY
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // EMPTY BODY
            }
        })

        for (view: AppCompatTextView in digitKeys) {
            // Any id not listed is skipped without a listener.
            val keyCode: Int = when (view.id) {
                R.id.view_pos_member_key_0 -> KeyEvent.KEYCODE_0
                R.id.view_pos_member_key_1 -> KeyEvent.KEYCODE_1
                R.id.view_pos_member_key_2 -> KeyEvent.KEYCODE_2
                R.id.view_pos_member_key_3 -> KeyEvent.KEYCODE_3
                R.id.view_pos_member_key_4 -> KeyEvent.KEYCODE_4
                R.id.view_pos_member_key_5 -> KeyEvent.KEYCODE_5
                R.id.view_pos_member_key_6 -> KeyEvent.KEYCODE_6
                R.id.view_pos_member_key_7 -> KeyEvent.KEYCODE_7
                R.id.view_pos_member_key_8 -> KeyEvent.KEYCODE_8
                R.id.view_pos_member_key_9 -> KeyEvent.KEYCODE_9
                else -> continue
            }

            // One ACTION_DOWN event is built per key and reused on every touch.
            val event: KeyEvent = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)

            // Focus is requested first so the activity routes the dispatched event to inputMember;
            // returning false lets the key keep its normal touch handling, such as pressed state.
            view.setOnTouchListener { v: View, motionEvent: MotionEvent ->
                inputMember.requestFocus()
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    v.activity()?.dispatchKeyEvent(event)
                }
                false
            }
        }

        for (key: FunctionKey in functionKeys) {
            val onTouchListener: View.OnTouchListener = when (key.id) {
                R.id.view_pos_member_key_backspace -> View.OnTouchListener { v: View, motionEvent: MotionEvent ->
                    inputMember.requestFocus()
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        // KEYCODE_DEL deletes the character before the cursor in the focused
                        // field.
                        v.activity()?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    }
                    false
                }

                R.id.view_pos_member_key_reset -> View.OnTouchListener { _: View, motionEvent: MotionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        // Clearing fires afterTextChanged, which disables search again through
                        // updateButtons.
                        inputMember.text?.clear()
                        inputMember.requestFocus()
                    }
                    false
                }

                else -> continue
            }

            key.setOnTouchListener(onTouchListener)
        }

        // Stays disabled until updateButtons enables it from mode and isApplied.
        couponsTab.isEnabled = false
        couponsFilter.setListener(object : IRadioGroup.Listener {
            override fun onCheckedChanged(
                    radioGroup: IRadioGroup,
                    previousCheckedButton: IRadioButton?,
                    checkedButton: IRadioButton?
            ) {
                checkedButton ?: return

                // Anything other than the available or unavailable buttons, including the "all"
                // button, maps to CouponsFilter.None.
                couponsFilterEvent.accept(when {
                    checkedButton == availableCouponsFilter -> MemberInteractor.CouponsFilter.Available
                    checkedButton == unavailableCouponsFilter -> MemberInteractor.CouponsFilter.Unavailable

                    else -> MemberInteractor.CouponsFilter.None
                })
            }
        })

        // setting up coupons recyclerview
        val layoutManager: RecyclerView.LayoutManager = FlexboxLayoutManager(context).also {
            it.flexDirection = FlexDirection.ROW
            it.flexWrap = FlexWrap.WRAP
            it.alignItems = AlignItems.FLEX_START
        }
        coupons.layoutManager = layoutManager
        coupons.setHasFixedSize(true)
        couponsAdapter = CouponsAdapter(this, object : CouponsAdapter.Listener {
            override fun onCouponClicked(coupon: Member.Coupon) {
                // EMPTY BODY
            }

            override fun onCouponApplyClicked(coupon: Member.Coupon) {
                // A used coupon's button cancels it and an unused one applies it, each through its
                // own relay.
                if (coupon.isUsed) {
                    cancelCouponEvent.accept(coupon)
                }
                else if (! coupon.isUsed) {
                    applyCouponEvent.accept(coupon)
                }
            }
        })
        coupons.adapter = couponsAdapter
        // With no item animator, updates from diff results change items in place without change
        // animations.
        coupons.itemAnimator = null // disable change animation

        val hasWidth: (View) -> Boolean = { v: View ->
            v.width > 0
        }
        // two coupons per row, each with a margin on both sides
        val calculateCouponWidth: (View) -> Unit = { _: View ->
            couponsAdapter.apply {
                // Width is integer-divided between two columns after removing four margins; with a
                // 1000px list and margin 10, (1000 - 40) / 2 = 480.
                couponWidth = (coupons.width - (margin * 2 * 2)) / 2
            }
        }

        // Only in landscape and outside the layout editor. If the list has no width yet at
        // pre-draw, a one-shot layout listener waits for the first real layout, computes the width
        // and redraws the items already bound. Either way the coupons group is hidden afterwards,
        // so it stays measured but off screen until its tab is chosen.
        if (! isInEditMode && Device.isLandscape()) {
            coupons.doOnPreDraw { view: View ->
                if (hasWidth(view)) {
                    calculateCouponWidth(view)
                    couponsGroup.visibility = View.GONE
                }
                else {
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            calculateCouponWidth(view)
                            coupons.redraw()
                            couponsGroup.visibility = View.GONE
                        }
                    })
                }
            }
        }

        // Uses the back camera with all barcode formats. In SINGLE mode the preview stops after
        // one decode. The decoded text goes to scanCodeEvent and from there into search().
        codeScanner = CodeScanner(context, scannerView).apply {
            camera = CodeScanner.CAMERA_BACK
            formats = CodeScanner.ALL_FORMATS
            autoFocusMode = AutoFocusMode.SAFE
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            isFlashEnabled = false
            setDecodeCallback { result: Result ->
                scanCodeEvent.accept(result.text)
            }

            // The cause is logged with the message when there is one; otherwise only the message,
            // or "unknown" when the exception has none.
            setErrorCallback { throwable: Exception ->
                val message: String = throwable.message ?: "unknown"
                throwable.cause?.let { cause: Throwable ->
                    Logger.t("member-scanner").e(cause, message)
                } ?: run {
                    Logger.t("member-scanner").e(message)
                }
            }
        }
        // Tapping the scanner area starts the preview again, for example after a single-mode
        // decode has stopped it.
        scannerView.setOnClickListener { _: View ->
            activeScanner(true)
        }

        scan.setOnClickListener { _: View -> activeScanner(true) }
        cancel.setOnClickListener { _: View -> activeScanner(false) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Releases the camera when the view leaves the window, so it is not held after the screen
        // is gone.
        activeScanner(false)
    }

    override fun updateView(viewModel: MemberViewModel) {
        // Each section of the view model is optional, and only the non-null ones are applied, in
        // this order.
        viewModel.initialization?.let { data: MemberViewModel.Initialization ->
            title.text = data.title

            mode = data.mode
            // In Search mode there is no back or title, so both are hidden; other modes keep them
            // visible.
            if (mode == MemberInteractor.Mode.Search) {
                back.visibility = View.GONE
                title.visibility = View.GONE
            }
        }

        viewModel.result?.let { data: MemberViewModel.MemberResult ->
            activeScanner(false)
            inputMember.text?.clear()

            loadMember(data)
        }

        viewModel.isApplied?.let { data: Boolean ->
            isApplied = data
            updateButtons()
        }

        viewModel.couponsData?.let { data: MemberViewModel.CouponsData ->
            couponsFilter.checkNoEvent(when (data.filter) {
                MemberInteractor.CouponsFilter.None -> allCouponsFilter
                MemberInteractor.CouponsFilter.Available -> availableCouponsFilter
                MemberInteractor.CouponsFilter.Unavailable -> unavailableCouponsFilter
            }.id)

            couponsAdapter.dataSource = data.dataSource
            // A diff result updates only the changed items; without one the whole list is rebound.
            data.diffResult?.dispatchUpdatesTo(couponsAdapter) ?: couponsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows or hides the scanner and its cancel button together, and starts the camera preview or
     * releases the camera to match.
     */
    private fun activeScanner(isActive: Boolean) {
        val visibility: Int = if (isActive) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
        scannerView.visibility = visibility
        cancel.visibility = visibility

        if (isActive) {
            codeScanner.startPreview()
        }
        else {
            codeScanner.releaseResources()
        }
    }

    private fun loadMember(memberResult: MemberViewModel.MemberResult) {
        memberResult.member.also { member: Member? ->
            loadedMember = member
            no.text = member?.code ?: ""
            type.text = member?.type ?: ""
            name.text = member?.name ?: ""
            mobileNo.text = member?.mobileNo ?: ""
            points.text = member?.points?.toString() ?: ""
            // A loaded member with no birth date shows the "not available" string; with no member
            // the field is blank.
            birth.text = member?.let { loaded: Member -> loaded.birth ?: notAvailable } ?: ""
        }

        updateButtons()
    }

    /**
     * In Ordering mode with a member loaded and isApplied false, scan is enabled, apply is active
     * with the apply label, and search is enabled once the text is non-empty. After isApplied
     * becomes true, scan and search are disabled and apply turns into cancel. With no member, or
     * in any other mode, apply is disabled and scan is enabled.
     */
    private fun updateButtons() {
        // In Ordering mode, coupons can only be browsed after the member has been applied; in
        // other modes the tab is always enabled.
        couponsTab.isEnabled = when (mode) {
            is MemberInteractor.Mode.Ordering -> isApplied
            
            else -> true
        }

        when {
            mode is MemberInteractor.Mode.Ordering && loadedMember != null -> {
                val isSelectable: Boolean = ! isApplied
                scan.isEnabled = isSelectable
                apply.isEnabled = true
                apply.isActivated = isSelectable
                apply.text = if (isSelectable) { applyString } else { cancelString }

                search.isEnabled = (inputMember.text.toString().isNotEmpty()) && isSelectable
            }

            else -> {
                scan.isEnabled = true
                apply.isEnabled = false
                apply.isActivated = true
                apply.text = applyString

                search.isEnabled = (inputMember.text.toString().isNotEmpty())
            }
        }
    }

    /**
     * Tapping either the back arrow or the title counts as going back.
     */
    override fun backClick(): Observable<Any>
            = Observable.merge(
                RxView.clicks(back),
                RxView.clicks(title)
            )

    override fun apply(): Observable<Any>
            = RxView.clicks(apply)

    /**
     * Pressing search emits the typed text, or an empty string if the text is null; a scan emits
     * the decoded code straight away, without going through the input field.
     */
    override fun search(): Observable<String>
            = Observable.merge(
                RxView.clicks(search).map { inputMember.text?.toString() ?: "" },
                scanCodeEvent.hide()
            )

    override fun couponsFilter(): Observable<MemberInteractor.CouponsFilter>
            = couponsFilterEvent.hide()

    override fun applyCoupon(): Observable<Member.Coupon>
            = applyCouponEvent.hide()

    override fun cancelCoupon(): Observable<Member.Coupon>
            = cancelCouponEvent.hide()

    /**
     * The interactor feeds loading state into this consumer, which shows or hides the loading
     * overlay group.
     */
    override fun isLoading(): Consumer<Boolean>
            = Consumer<Boolean> { isLoading: Boolean ->
                loading.visibility = when (isLoading) {
                    true  -> View.VISIBLE
                    false -> View.GONE
                }
            }
}
