/*
 * Keeps the single-selection rules for the buttons registered with one group, keyed by view id.
 * Child additions and removals arrive through hierarchyChangeListener, which registers each button
 * and gives it buttonListener, so a button's own change comes back as a call to group.check.
 * setChecked raises lock while it rewrites buttons, so those writes are not taken as new checks.
 * After asSubgroup, the buttons belong to the parent group and setChecked does nothing.
 */
package com.ralvato.widget

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

/**
 * The rules of an IRadioGroup (see there) over its registered buttons, kept by FlexboxRadioGroup
 * and RadioGroup alike: each group hands its IRadioGroup members to one of these.
 */
internal class RadioGroupRules(private val group: IRadioGroup, private val view: ViewGroup) {

    val buttons = SparseArray<IRadioButton>()

    val buttonListener: IRadioButton.Listener = CheckedStateTracker()

    val hierarchyChangeListener: IRadioGroup.OnHierarchyChangeListener = PassThroughHierarchyChangeListener()

    var checkedId = -1

    private var isSubGroup = false
    /**
     * True only inside setChecked, while it writes isChecked on buttons itself.
     */
    private var lock = false

    fun setChecked(
        id: Int, changeEvent: Boolean = true
    ) {
        if (isSubGroup) {
            return
        }

        lock = true

        // Nothing is stored at -1, so when nothing is checked yet this is null and nothing is
        // unchecked.
        val lastButton: IRadioButton? = buttons[checkedId]
        lastButton?.isChecked = false

        // An id with no registered button, such as -1, checks nothing but still becomes checkedId.
        val button: IRadioButton? = buttons[id]
        button?.isChecked = true

        checkedId = id

        lock = false

        if (changeEvent) {
            group.listener?.onCheckedChanged(
                group,
                lastButton,
                button
            )
        }
    }

    // Hands all buttons of this group over to the parent group
    fun asSubgroup(parentGroup: IRadioGroup) {
        view.setOnHierarchyChangeListener(parentGroup.hierarchyChangeListener)

        val migratedIds = ArrayList<Int>()

        // Keys are collected and removed after the loop, because removing here would shift the
        // indexes that keyAt reads.
        for (i in 0 until buttons.size()) {
            val key = buttons.keyAt(i)

            buttons[key]?.also { button ->
                button.listener = parentGroup.buttonListener
                parentGroup.buttons.put(button.viewId, button)

                if (button.isChecked) {
                    parentGroup.check(button.viewId)
                }

                migratedIds.add(key)
            }
        }

        migratedIds.forEach {
            buttons.remove(it)
        }

        isSubGroup = true
    }

    private inner class CheckedStateTracker :
        IRadioButton.Listener {
        override fun onCheckedChanged(radioButton: IRadioButton, isChecked: Boolean) {
            if (lock) {
                return
            }

            // A button unchecking itself, say id 7 going false, becomes check(-1), which clears
            // the selection.
            val id = if (isChecked) radioButton.viewId else -1

            group.check(id)
        }
    }

    private inner class PassThroughHierarchyChangeListener :
        IRadioGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            if (child.id == View.NO_ID) {
                child.id = View.generateViewId()
            }

            if (child is IRadioGroup) {
                child.asSubgroup(group)
            }

            if (child is IRadioButton) {
                child.listener = buttonListener
                buttons.put(child.viewId, child)

                if (child.isChecked) {
                    group.check(child.viewId)
                }
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (child is IRadioButton) {
                child.listener = null
                buttons.remove(child.viewId)

                // Only the checked button's removal clears the selection.
                if (checkedId == child.viewId) {
                    group.check(-1)
                }
            }
        }
    }
}
