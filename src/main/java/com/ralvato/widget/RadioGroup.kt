/*
 * Delegates its button registry, checked id and subgroup hand-over to a RadioGroupRules built over
 * itself. It installs the rules' hierarchy listener so that children added to the layout,
 * including inflated ones, register as they arrive. check and checkNoEvent both go through
 * rules.setChecked and differ only in whether listener hears of the change.
 */
package com.ralvato.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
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

    /**
     * Declared before the init block, so the hierarchy listener already exists when init installs
     * it.
     */
    private val rules = RadioGroupRules(this, this)

    override val buttons: SparseArray<IRadioButton>
        get() = rules.buttons

    override val buttonListener: IRadioButton.Listener
        get() = rules.buttonListener

    override val hierarchyChangeListener: IRadioGroup.OnHierarchyChangeListener
        get() = rules.hierarchyChangeListener

    override var listener: IRadioGroup.Listener? = null
        private set

    override val checkedButtonId: Int
        get() = rules.checkedId

    init {
        super.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    fun setListener(listener: IRadioGroup.Listener?) {
        this.listener = listener
    }

    override fun check(id: Int) {
        rules.setChecked(id)
    }

    override fun checkNoEvent(id: Int) {
        rules.setChecked(id, false)
    }

    override fun asSubgroup(parentGroup: IRadioGroup) {
        rules.asSubgroup(parentGroup)
    }
}
