/*
 * Wipes Glide's on-disk image cache through the application context.
 */
package com.fenletor.pos.ribs.initialize

import android.content.Context
import com.fenletor.pos.glide.GlideApp

suspend fun Context.clearGlideDiskCache() {
    GlideApp.get(applicationContext).clearDiskCache()
}
