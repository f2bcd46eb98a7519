package com.ralvato.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.ralvato.widget.rounded_corners.ClipViewStrategy
import com.ralvato.widget.rounded_corners.IRoundedView

open class FlexboxRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FlexboxLayout(context, attrs, defStyle), IRadioGroup, IRoundedView {

    override val buttons = SparseArray<IRadioButton>()

    override val buttonListener: IRadioButton.Listener = CheckedStateTracker()

    override val hierarchyChangeListener: IRadioGroup.OnHierarchyChangeListener = PassThroughHierarchyChangeListener()

    override var listener: IRadioGroup.Listener? = null

    override val checkedButtonId: Int
        get() = checkedId

    private var checkedId = -1

    private var isSubGroup = false
    private var lock = false

    private lateinit var clipViewStrategy: ClipViewStrategy

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The XML-checked id is applied only after inflation, when the child buttons have been
        // registered in buttons.
        if (checkedId != -1) {
            check(checkedId)
        }
    }

    init {
        init(context, attrs)
        super.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Created before the null-attrs return, because layout and drawing use it unconditionally.
        clipViewStrategy =
            ClipViewStrategy.create(this, context, attrs, R.styleable.FlexboxRadioGroup, R.styleable.FlexboxRadioGroup_rc_radius)

        if (attrs == null) {
            return
        }

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.FlexboxRadioGroup, 0, 0
        )

        checkedId = a.getResourceId(R.styleable.FlexboxRadioGroup_rg_checkedButton, -1)

        a.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        clipViewStrategy.onLayout(changed, l, t, r, b)
    }

    override fun dispatchDraw(canvas: Canvas) {
        clipViewStrategy.beforeDispatchDraw(canvas)
        super.dispatchDraw(canvas)
        clipViewStrategy.afterDispatchDraw(canvas)
    }

    /**
     * Both the view's own drawing and child drawing pass through the clip strategy.
     */
    override fun draw(canvas: Canvas) {
        clipViewStrategy.beforeDispatchDraw(canvas)
        super.draw(canvas)
        clipViewStrategy.afterDispatchDraw(canvas)
    }

    override fun setCornerRadius(cornerRadius: Float) {
        clipViewStrategy.setCornerRadius(cornerRadius)
        invalidate()
    }

    private fun setChecked(
        id: Int, changeEvent: Boolean = true
    ) {
        // After asSubgroup the parent owns these buttons and their checked state, so this group
        // ignores check requests.
        if (isSubGroup) {
            return
        }

        // Setting isChecked below fires CheckedStateTracker; the lock stops those callbacks from
        // re-entering check() mid-update.
        lock = true

        // With checkedId at -1 no button matches, so lastButton is null and nothing is unchecked.
        val lastButton: IRadioButton? = buttons[checkedId]
        lastButton?.isChecked = false

        val button: IRadioButton? = buttons[id]
        button?.isChecked = true

        checkedId = id

        lock = false

        if (changeEvent) {
            listener?.onCheckedChanged(
                this,
                lastButton,
                button
            )
        }
    }

    override fun check(id: Int) {
        setChecked(id)
    }

    override fun checkNoEvent(id: Int) {
        setChecked(id, false)
    }

    // Hands all buttons of this group over to the parent group
    override fun asSubgroup(parentGroup: IRadioGroup) {
        // Children added later register with the parent group instead of this one.
        super.setOnHierarchyChangeListener(parentGroup.hierarchyChangeListener)

        val migratedIds = ArrayList<Int>()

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

        // Keys are removed only after the loop, because removing during index-based iteration
        // would shift keyAt positions and skip entries.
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

            // Unchecking a button clears the selection to -1 instead of leaving a stale id.
            val id = if (isChecked) radioButton.viewId else -1

            check(id)
        }
    }

    private inner class PassThroughHierarchyChangeListener :
        IRadioGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            // Children without an id get a generated one before registration.
            if (child.id == View.NO_ID) {
                child.id = generateViewId()
            }

            if (child is IRadioGroup) {
                child.asSubgroup(this@FlexboxRadioGroup)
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

                // Removing the checked button clears the selection, so checkedId never refers to a
                // detached button.
                if (checkedId == child.viewId) {
                    check(-1)
                }
            }
        }
    }
}
