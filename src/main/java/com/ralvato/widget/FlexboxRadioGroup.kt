/*
 * A FlexboxLayout that acts as a radio group and can clip its drawing to rounded corners. Checked
 * state, the button registry and listeners all live in a RadioGroupRules instance, which the
 * overrides read from or pass calls to. At construction the corner clipping is set up and an
 * optional initially checked id is read from XML. That id is applied once inflation finishes.
 * Layout and drawing are wrapped by the clip strategy's hooks.
 */
package com.ralvato.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.SparseArray
import com.google.android.flexbox.FlexboxLayout
import com.ralvato.widget.rounded_corners.ClipViewStrategy
import com.ralvato.widget.rounded_corners.IRoundedView

open class FlexboxRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FlexboxLayout(context, attrs, defStyle), IRadioGroup, IRoundedView {

    /**
     * Declared above the init block, so it already exists when init writes the XML checked id into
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

    override val checkedButtonId: Int
        get() = rules.checkedId

    private lateinit var clipViewStrategy: ClipViewStrategy

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (rules.checkedId != -1) {
            check(rules.checkedId)
        }
    }

    init {
        init(context, attrs)
        // Child additions and removals in this ViewGroup are routed to the rules' hierarchy
        // listener.
        super.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        clipViewStrategy =
            ClipViewStrategy.create(this, context, attrs, R.styleable.FlexboxRadioGroup, R.styleable.FlexboxRadioGroup_rc_radius)

        // Without XML attributes the clip strategy is still created, but the checked id keeps its
        // value from RadioGroupRules.
        if (attrs == null) {
            return
        }

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.FlexboxRadioGroup, 0, 0
        )

        rules.checkedId = a.getResourceId(R.styleable.FlexboxRadioGroup_rg_checkedButton, -1)

        a.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        clipViewStrategy.onLayout(changed, l, t, r, b)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Both dispatchDraw and draw are bracketed by the same before and after clip calls.
        clipViewStrategy.beforeDispatchDraw(canvas)
        super.dispatchDraw(canvas)
        clipViewStrategy.afterDispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        clipViewStrategy.beforeDispatchDraw(canvas)
        super.draw(canvas)
        clipViewStrategy.afterDispatchDraw(canvas)
    }

    override fun setCornerRadius(cornerRadius: Float) {
        clipViewStrategy.setCornerRadius(cornerRadius)
        invalidate()
    }

    override fun check(id: Int) {
        rules.setChecked(id)
    }

    override fun checkNoEvent(id: Int) {
        // Identical to check except that false is passed as the second argument.
        rules.setChecked(id, false)
    }

    override fun asSubgroup(parentGroup: IRadioGroup) {
        rules.asSubgroup(parentGroup)
    }
}
