package com.ralvato.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view tinted with the color that its drawable state picks from a color state list
 * (stc_tintColor), e.g. one color when its checked parent's state is duplicated, another when not.
 */
open class StatefulTintColorImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var tintColor: ColorStateList? = null

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.StatefulTintColorImageView, defStyle, 0)
            tintColor = a.getColorStateList(R.styleable.StatefulTintColorImageView_stc_tintColor)
            a.recycle()
        }
        applyTint()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        applyTint()
    }

    private fun applyTint() {
        // Null while the super constructor runs, before the attributes are read.
        val colors = tintColor ?: return

        setColorFilter(colors.getColorForState(drawableState, colors.defaultColor), PorterDuff.Mode.SRC_IN)
    }
}
