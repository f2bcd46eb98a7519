package com.fenletor.pos.ribs.pos.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * The layout that holds a TextField.
 */
class TextFieldLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): TextInputLayout(context, attrs)
