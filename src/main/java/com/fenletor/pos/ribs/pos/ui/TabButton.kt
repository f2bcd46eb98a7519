/*
 * Radio-style tab button with a title and a bound underline view; the title shows the android:text
 * attribute and turns bold while the button is checked.
 */
package com.fenletor.pos.ribs.pos.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import butterknife.ButterKnife
import com.fenletor.pos.R

class TabButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : com.ralvato.widget.RadioButton(context, attrs, defStyle) {
    @BindView(R.id.textView_pos_tabButton)
    lateinit var title: AppCompatTextView

    @BindView(R.id.view_pos_tabButton_line)
    lateinit var line: View

    private var text: String? = null

    init {
        // This only stores the text; it reaches the title in onFinishInflate, which runs only for
        // XML inflation.
        init(attrs)

        LayoutInflater.from(context).inflate(R.layout.viewgroup_pos_tabbutton, this, true)
        ButterKnife.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        title.text = text
    }

    /**
     * The typeface follows the checked flag each time the drawable state is rebuilt: checked gives
     * DEFAULT_BOLD and unchecked gives DEFAULT. extraSpace is passed through unchanged.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val typeface = if (isChecked) Typeface.DEFAULT_BOLD
                else Typeface.DEFAULT
        title.setTypeface(typeface)

        return super.onCreateDrawableState(extraSpace)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0)

        a.getString(R.styleable.TabButton_android_text)?.let {
            text = it
        }
        a.recycle()
    }
}
