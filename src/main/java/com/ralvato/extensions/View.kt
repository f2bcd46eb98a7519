package com.ralvato.extensions

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * The activity this view lives in, found through the wrappers of its context.
 */
fun View.activity(): Activity? {
    var context = context

    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }

    return null
}
