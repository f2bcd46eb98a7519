/*
 * Sets Glide's app-wide defaults: images decode as full-colour bitmaps at their source size and
 * fit their view, they are cached on disk in the app's internal cache, and logging runs at info
 * level.
 */
package com.fenletor.pos.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

@GlideModule
class POSGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.apply {
            setDefaultRequestOptions(
                RequestOptions().apply {
                    format(DecodeFormat.PREFER_ARGB_8888)
                    // SIZE_ORIGINAL stops Glide from downsampling images to the target view's
                    // size.
                    override(Target.SIZE_ORIGINAL)
                    fitCenter()
                }
            )
            // A limit of Long.MAX_VALUE bytes means this cache never evicts entries for size.
            setDiskCache(InternalCacheDiskCacheFactory(context, Long.MAX_VALUE))
            setLogLevel(Log.INFO)
        }
    }
}
