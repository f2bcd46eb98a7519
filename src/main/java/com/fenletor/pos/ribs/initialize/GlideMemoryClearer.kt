/*
 * Frees Glide's in-memory image caches using the application context.
 */
package com.fenletor.pos.ribs.initialize

import android.content.Context
import com.fenletor.pos.glide.GlideApp

suspend fun Context.clearGlideMemory() {
    GlideApp.get(applicationContext).clearMemory()
}
