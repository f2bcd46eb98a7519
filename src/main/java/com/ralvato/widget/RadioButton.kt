package com.ralvato.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A checkable view group for an IRadioGroup. A click checks it (it never unchecks itself), and
 * its drawable state holds state_checked while checked; children that duplicate the parent's
 * state follow it.
 */
open class RadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IRadioButton {

    override val viewId: Int
        get() = id

    override var listener: IRadioButton.Listener? = null

    override var value: Any? = null

    private var checked = false

    override var isChecked: Boolean
        get() = checked
        set(value) {
            if (checked == value) {
                return
            }
            checked = value
            refreshDrawableState()
            listener?.onCheckedChanged(this, value)
        }

    init {
        isClickable = true

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RadioButton, defStyle, 0)
            // Set without refreshing the drawable state: subclasses are not built yet.
            checked = a.getBoolean(R.styleable.RadioButton_android_checked, false)
            a.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Shows the checked state read from XML, now that the subclass is built.
        refreshDrawableState()
    }

    override fun performClick(): Boolean {
        isChecked = true
        return super.performClick()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)

        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET)
        }
        return state
    }

    private companion object {
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
