/*
 * Shows the POS shell: a sidebar of tab buttons, a status area with the staff name, and server and
 * network icons. ButterKnife binds the fields in onFinishInflate, and it must run before the
 * listener or updateView touch any of them. Sidebar changes become Tab values pushed into a relay,
 * and tabClick exposes that relay. statusClick emits each click on the status area. updateView
 * applies only the non-null parts of the view model, so a partial model leaves the other widgets
 * as they were.
 */
package com.fenletor.pos.ribs.pos

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.ralvato.widget.IRadioButton
import com.ralvato.widget.IRadioGroup
import com.ralvato.widget.RadioGroup
import com.fenletor.pos.R
import com.fenletor.pos.ribs.network_monitor.Network
import com.fenletor.pos.ribs.pos.util.POSViewModel

import io.reactivex.Observable

class POSView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), POSInteractor.POSPresenter {

    //region variables for view
    @BindView(R.id.viewGroup_pos_container)
    lateinit var container: FrameLayout
    @BindView(R.id.viewGroup_pos_sidebar)
    lateinit var sideBar: RadioGroup
    @BindView(R.id.viewGroup_pos_status)
    lateinit var status: LinearLayoutCompat
    @BindView(R.id.textView_pos_staff)
    lateinit var staff: AppCompatTextView
    @BindView(R.id.imageView_pos_status_server)
    lateinit var server: AppCompatImageView
    @BindView(R.id.imageView_pos_status_network)
    lateinit var network: AppCompatImageView
    @BindDrawable(R.drawable.ico_ethernet)
    lateinit var ethernetIcon: Drawable
    @BindDrawable(R.drawable.ico_wifi_0)
    lateinit var wifi0Icon: Drawable
    @BindDrawable(R.drawable.ico_wifi_1)
    lateinit var wifi1Icon: Drawable
    @BindDrawable(R.drawable.ico_wifi_2)
    lateinit var wifi2Icon: Drawable
    @BindDrawable(R.drawable.ico_wifi_3)
    lateinit var wifi3Icon: Drawable
    @BindDrawable(R.drawable.ico_wifi_4)
    lateinit var wifi4Icon: Drawable
    //endregion

    //region variables for inside
    private var previousCheckedButtonId: Int? = null

    /**
     * A PublishRelay only sends to subscribers that are present at the time of a change. It keeps
     * no past tabs and never terminates.
     */
    private val tabEvent = PublishRelay.create<POSInteractor.Tab>()
    //endregion

    //region functions for intro (View lifecycle)
    override fun onFinishInflate() {
        super.onFinishInflate()

        ButterKnife.bind(this)

        this.sideBar.setListener(object : IRadioGroup.Listener {
            override fun onCheckedChanged(group: IRadioGroup, previousCheckedButton: IRadioButton?, checkedButton: IRadioButton?) {
                // The previous button is recorded before the null check, so even a change that
                // clears the selection updates it.
                this@POSView.previousCheckedButtonId = previousCheckedButton?.viewId
                checkedButton ?: return

                // Only the dine-in and member button ids map to a Tab. Any other checked id throws
                // IllegalStateException.
                this@POSView.tabEvent.accept(when (checkedButton.viewId) {
                    R.id.view_pos_sidebar_dineIn -> POSInteractor.Tab.DineIn
                    R.id.view_pos_sidebar_member -> POSInteractor.Tab.Member
                    else -> throw IllegalStateException()
                })
            }
        })
    }
    //endregion

    //region functions for outside (POSPresenter)
    override fun updateView(viewModel: POSViewModel) {
        // Each null field in the view model leaves its widget untouched.
        viewModel.staffName?.let { this.staff.text = it }

        viewModel.isConnected?.let { this.server.isActivated = it }

        viewModel.network?.let {
            // Only Ethernet and Wifi show the icon. Any other Network value hides it with GONE, so
            // it takes no space.
            if (it is Network.Ethernet || it is Network.Wifi) {
                this.network.apply {
                    visibility = View.VISIBLE
                    isActivated = it.isConnected
                    setImageDrawable(when {
                        it is Network.Ethernet -> ethernetIcon
                        // Signal levels 0 to 4 each pick their own icon. A value outside that
                        // range, such as 7 or -1, falls back to the level-0 icon.
                        it is Network.Wifi -> when (it.signalLevel) {
                            0 -> wifi0Icon
                            1 -> wifi1Icon
                            2 -> wifi2Icon
                            3 -> wifi3Icon
                            4 -> wifi4Icon
                            else -> wifi0Icon
                        }
                        else -> null
                    })
                }
            }
            else {
                this.network.visibility = View.GONE
            }
        }

        // Only the presence of goBackToLastTab is used, not its value. It re-checks the button
        // that was selected before the last change. requireNotNull throws if no change has been
        // recorded yet.
        viewModel.goBackToLastTab?.let {
            val previousCheckedButtonId = requireNotNull(this.previousCheckedButtonId)
            this.sideBar.checkNoEvent(previousCheckedButtonId)
        }
    }

    override fun statusClick(): Observable<Any> {
        return RxView.clicks(this.status)
    }

    override fun tabClick(): Observable<POSInteractor.Tab> {
        // hide() exposes the relay as a plain Observable, so callers can subscribe but cannot push
        // tabs into it.
        return this.tabEvent.hide()
    }
    //endregion
}
