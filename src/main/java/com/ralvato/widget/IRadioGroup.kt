package com.ralvato.widget

import android.util.SparseArray
import android.view.ViewGroup

/**
 * A group of IRadioButtons, keyed by their ids, of which at most one is checked. The rules:
 * - a child button registers when added (an id is generated if it has none) and leaves when
 *   removed; removing the checked one clears the selection (-1);
 * - checking a button unchecks the one checked before; unchecking the checked one clears it;
 * - check tells listener of the change, checkNoEvent does not;
 * - a child group hands its buttons over to this group (asSubgroup) and ignores checks after.
 */
interface IRadioGroup {

    val buttons: SparseArray<IRadioButton>

    /** Set on every registered button; turns its changes into checks of the group. */
    val buttonListener: IRadioButton.Listener

    /** Registers the buttons added to the group and unregisters the removed ones. */
    val hierarchyChangeListener: OnHierarchyChangeListener

    /** Told of checks; how it is set is up to each group (a property, or setListener). */
    val listener: Listener?

    /** The id of the checked button, or -1. */
    val checkedButtonId: Int

    fun check(id: Int)

    fun checkNoEvent(id: Int)

    fun asSubgroup(parentGroup: IRadioGroup)

    interface Listener {
        fun onCheckedChanged(
            radioGroup: IRadioGroup,
            previousCheckedButton: IRadioButton?,
            checkedButton: IRadioButton?
        )
    }

    interface OnHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener
}
