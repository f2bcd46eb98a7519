/*
 * Frame layout that inflates its own icon layout into itself, binds the icon view, and copies the
 * android:src attribute from XML into that icon.
 */
package com.fenletor.pos.ribs.pos.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.fenletor.pos.R

class FunctionKey @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    @BindView(R.id.imageView_pos_functionKey)
    lateinit var icon: AppCompatImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.viewgroup_pos_functionkey, this, true)
        isClickable = true

        // Binding must come after the inflate, since the icon lives in the inflated children, and
        // before init, which writes to the icon.
        ButterKnife.bind(this)
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.FunctionKey, 0, 0)

        val drawable = a.getDrawable(R.styleable.FunctionKey_android_src)
        icon.setImageDrawable(drawable)

        a.recycle()
    }
}
