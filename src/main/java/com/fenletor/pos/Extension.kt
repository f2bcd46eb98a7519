/*
 * Resolves a theme attribute and returns the raw data of the resolved TypedValue, which is the
 * packed integer for a color.
 */
package com.fenletor.pos

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.getColorFromAttr(@AttrRes attrColor: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    this.theme.resolveAttribute(attrColor, typedValue, resolveRefs)

    return typedValue.data
}
