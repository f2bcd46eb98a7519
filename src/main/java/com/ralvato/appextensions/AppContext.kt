package com.ralvato.appextensions

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

/**
 * The application context, read from the running ActivityThread, so that App, Preferences and
 * Device work without being handed a Context. Read on every use: it is never stale.
 */
internal val appContext: Context
    get() = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication")
        .invoke(null) as Context

internal val pendingIntentFlags: Int =
    PendingIntent.FLAG_UPDATE_CURRENT or
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

internal fun LocalDateTime.toEpochMillis(): Long =
    atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/**
 * The next time of day at this time: today if it is still ahead, otherwise tomorrow.
 */
internal fun LocalTime.nextOccurrence(): LocalDateTime {
    val now = LocalDateTime.now()
    val today = now.with(this)

    return if (today.isAfter(now)) today else today.plusDays(1)
}
