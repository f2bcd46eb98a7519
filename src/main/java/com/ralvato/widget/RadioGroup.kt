package com.ralvato.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout

/**
 * A LinearLayout IRadioGroup, under the same rules as FlexboxRadioGroup. Its listener is set with
 * setListener. A button checked in XML (android:checked) is the group's first selection.
 */
class RadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), IRadioGroup {

    override val buttons = SparseArray<IRadioButton>()

    override val buttonListener: IRadioButton.Listener = CheckedStateTracker()

    override val hierarchyChangeListener: IRadioGroup.OnHierarchyChangeListener = PassThroughHierarchyChangeListener()

    override var listener: IRadioGroup.Listener? = null
        private set

    override val checkedButtonId: Int
        get() = checkedId

    private var checkedId = -1

    private var isSubGroup = false
    private var lock = false

    init {
        super.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    fun setListener(listener: IRadioGroup.Listener?) {
        this.listener = listener
    }

    private fun setChecked(id: Int, changeEvent: Boolean = true) {
        // A subgroup's buttons belong to its parent group.
        if (isSubGroup) {
            return
        }

        // The lock keeps the isChecked changes below from re-entering check().
        lock = true

        val lastButton: IRadioButton? = buttons[checkedId]
        lastButton?.isChecked = false

        val button: IRadioButton? = buttons[id]
        button?.isChecked = true

        checkedId = id

        lock = false

        if (changeEvent) {
            listener?.onCheckedChanged(this, lastButton, button)
        }
    }

    override fun check(id: Int) {
        setChecked(id)
    }

    override fun checkNoEvent(id: Int) {
        setChecked(id, false)
    }

    override fun asSubgroup(parentGroup: IRadioGroup) {
        super.setOnHierarchyChangeListener(parentGroup.hierarchyChangeListener)

        for (i in 0 until buttons.size()) {
            val button = buttons.valueAt(i)

            button.listener = parentGroup.buttonListener
            parentGroup.buttons.put(button.viewId, button)

            if (button.isChecked) {
                parentGroup.check(button.viewId)
            }
        }
        buttons.clear()

        isSubGroup = true
    }

    private inner class CheckedStateTracker : IRadioButton.Listener {
        override fun onCheckedChanged(radioButton: IRadioButton, isChecked: Boolean) {
            if (lock) {
                return
            }
            check(if (isChecked) radioButton.viewId else -1)
        }
    }

    private inner class PassThroughHierarchyChangeListener : IRadioGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            if (child.id == View.NO_ID) {
                child.id = generateViewId()
            }

            if (child is IRadioGroup) {
                child.asSubgroup(this@RadioGroup)
            }

            if (child is IRadioButton) {
                child.listener = buttonListener
                buttons.put(child.viewId, child)

                if (child.isChecked) {
                    check(child.viewId)
                }
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (child is IRadioButton) {
                child.listener = null
                buttons.remove(child.viewId)

                if (checkedId == child.viewId) {
                    check(-1)
                }
            }
        }
    }
}
