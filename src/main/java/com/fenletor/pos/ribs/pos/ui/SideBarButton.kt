/*
 * Radio-style side bar button that inflates an icon and label layout into itself and fills them
 * from the android:src and android:text attributes. Attributes are read into fields during
 * construction, and the views are bound and filled only in onFinishInflate.
 */
package com.fenletor.pos.ribs.pos.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import butterknife.ButterKnife
import com.ralvato.widget.StatefulTintColorImageView
import com.fenletor.pos.R

class SideBarButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : com.ralvato.widget.RadioButton(context, attrs, defStyle) {

    @BindView(R.id.textView_pos_sideBarButton)
    lateinit var textView: AppCompatTextView

    @BindView(R.id.imageView_pos_sideBarButton)
    lateinit var icon: StatefulTintColorImageView

    private var text: String? = null

    private var drawable: Drawable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.viewgroup_pos_sidebarbutton, this, true)

        init(attrs)
        setBackgroundResource(R.drawable.pos_sidebarbutton_background)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding happens here rather than in the constructor, so icon and textView stay
        // uninitialized, and throw if read, until XML inflation finishes.
        ButterKnife.bind(this)

        // When src or text is absent the field stays null and null is passed on.
        icon.setImageDrawable(drawable)
        textView.text = text
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.SideBarButton, 0, 0)

        a.getDrawable(R.styleable.SideBarButton_android_src)?.let {
            drawable = it
        }

        a.getString(R.styleable.SideBarButton_android_text)?.let {
            text = it
        }

        a.recycle()
    }
}
