package com.fenletor.pos.glide

import android.content.Context
import com.bumptech.glide.Glide

/**
 * The app's entry point to Glide, as Glide's annotation processor names it; the Glide it returns
 * is configured by POSGlideModule.
 */
object GlideApp {
    @JvmStatic
    fun get(context: Context): Glide = Glide.get(context)
}
