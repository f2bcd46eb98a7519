/*
 * Radio-style button that inflates a title text view into itself and shows the android:text
 * attribute there rather than on itself.
 */
package com.fenletor.pos.ribs.pos.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import butterknife.ButterKnife
import com.fenletor.pos.R

class RadioButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : com.ralvato.widget.RadioButton(context, attrs, defStyle) {
    @BindView(R.id.textView_pos_radioButton)
    lateinit var title: AppCompatTextView

    private var text: String? = null

    init {
        // Reading attributes before the inflate works because init only stores the string; the
        // title is not touched until onFinishInflate.
        init(attrs)

        LayoutInflater.from(context).inflate(R.layout.viewgroup_pos_radiobutton, this, true)
        ButterKnife.bind(this)

        setBackgroundResource(R.drawable.pos_radiobuttons_background)
    }

    /**
     * Android calls this only for views inflated from XML, so a button built in code never gets
     * its title text set here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        title.text = text
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.RadioButton, 0, 0)

        a.getString(R.styleable.RadioButton_android_text)?.let {
            text = it
        }
        a.recycle()
    }
}
