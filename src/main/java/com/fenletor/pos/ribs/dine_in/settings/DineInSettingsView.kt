/*
 * Shows the sort options and the zones as two radio groups and reports what the user picks. After
 * inflation it binds its child views and installs group listeners that push the checked button's
 * value into relays. The interactor reads those relays, along with the enter view's clicks,
 * through the presenter methods. updateView fills both groups with one button per option.
 */
package com.fenletor.pos.ribs.dine_in.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.ralvato.widget.FlexboxRadioGroup
import com.ralvato.widget.IRadioButton
import com.ralvato.widget.IRadioGroup
import com.fenletor.pos.R
import com.fenletor.pos.ribs.dine_in.DineInInteractor
import com.fenletor.pos.ribs.dine_in.settings.DineInSettingsInteractor.DineInSettingsPresenter
import com.fenletor.pos.ribs.dine_in.settings.util.DineInSettingsViewModel
import com.fenletor.pos.ribs.pos.ui.RadioButton
import io.reactivex.Observable

class DineInSettingsView @JvmOverloads constructor(context: Context,
                         attrs: AttributeSet? = null,
                         defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle), DineInSettingsPresenter {

    @BindView(R.id.radioGroup_pos_dineInSettings_sortBy)
    lateinit var sortBy: FlexboxRadioGroup

    /**
     * Holds -1 only until ButterKnife.bind loads the dimension, which updateView then uses as
     * every button's height.
     */
    @JvmField
    @BindDimen(R.dimen.pos_radioButton_height)
    var radioButtonHeight = -1

    @BindView(R.id.radioGroup_pos_dineInSettings_zones)
    lateinit var zones: FlexboxRadioGroup

    @BindView(R.id.view_pos_dineInSettings_enter)
    lateinit var enter: View

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding must come before the listener assignments, because the lateinit group fields
        // throw until they are set.
        ButterKnife.bind(this)

        /** listen to radio group of sort by */
        sortBy.listener = object : IRadioGroup.Listener {
            override fun onCheckedChanged(radioGroup: IRadioGroup, previousCheckedButton: IRadioButton?, checkedButton: IRadioButton?) {
                // The safe cast gives null when nothing is checked or the button holds a value of
                // another type, and such changes emit nothing.
                val sortBy = checkedButton?.value as? DineInInteractor.Sorting

                if (sortBy == null) {
                    return
                }

                sortByEvent.accept(sortBy)
            }
        }

        /** listen to radio group of zones */
        zones.listener = object : IRadioGroup.Listener {
            override fun onCheckedChanged(radioGroup: IRadioGroup, previousCheckedButton: IRadioButton?, checkedButton: IRadioButton?) {
                val zone = checkedButton?.value as? String

                if (zone == null) {
                    return
                }

                zoneEvent.accept(zone)
            }
        }
    }

    /** event */
    private val sortByEvent = PublishRelay.create<DineInInteractor.Sorting>()
    /**
     * Property initializers create the relays during construction, before the inflater calls
     * onFinishInflate, so they exist when the listeners fire; hide exposes them only as
     * Observables.
     */
    override fun sortByChanged(): Observable<DineInInteractor.Sorting> = sortByEvent.hide()

    private val zoneEvent = PublishRelay.create<String>()
    override fun zoneChanged(): Observable<String> = zoneEvent.hide()

    override fun updateView(viewModel: DineInSettingsViewModel) {
        // Buttons are appended to what each group already holds. A button starts checked when its
        // value equals the selected one, so with TableNo selected the TableNo button is checked.
        for (_sortBy in viewModel.sortBy) {
            val radioButton = RadioButton(context)
            // This when is an exhaustive expression over the three Sorting values, so a new
            // Sorting constant will not compile here until it gets a label.
            radioButton.title.setText(when(_sortBy) {
                DineInInteractor.Sorting.TableNo -> context.getString(R.string.pos_dineIn_sortBy_tableNo)
                DineInInteractor.Sorting.StartTimeOldest -> context.getString(R.string.pos_dineIn_sortBy_startTime_oldest)
                DineInInteractor.Sorting.StartTimeNewest -> context.getString(R.string.pos_dineIn_sortBy_startTime_newest)
            })
            radioButton.value = _sortBy
            radioButton.isChecked = _sortBy == viewModel.selectedSorting
            radioButton.layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, radioButtonHeight)
            sortBy.addView(radioButton)
        }

        for (_zone in viewModel.zones) {
            val radioButton = RadioButton(context)
            radioButton.title.setText(_zone)
            radioButton.value = _zone
            radioButton.isChecked = _zone == viewModel.selectedZone
            radioButton.layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, radioButtonHeight)
            zones.addView(radioButton)
        }
    }

    /**
     * Each call wraps the enter view's clicks in a new observable that emits one item per click
     * while it is subscribed.
     */
    override fun enter() = RxView.clicks(enter)
}
