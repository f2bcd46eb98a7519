/*
 * Text view used as a keypad key, made clickable at construction because a TextView is not
 * clickable by default.
 */
package com.fenletor.pos.ribs.pos.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DigitKey @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = android.R.attr.textViewStyle)
    : AppCompatTextView(context, attrs, defStyle) {

    init {
        isClickable = true
    }
}
