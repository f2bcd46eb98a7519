/*
 * Device queries and root-based actions. Orientation, smallest width and ANDROID_ID are read from
 * the application context, while root checks and the daily reboot run through an su binary found
 * at the first existing path in suPaths. scheduleRestart sets a repeating RTC_WAKEUP alarm whose
 * broadcast reaches RebootReceiver, which runs su with reboot; cancelScheduledRestart removes it
 * by building an equal PendingIntent. The private getters recompute their values on each read, so
 * nothing is cached.
 */
package com.ralvato.deviceextensions

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.provider.Settings
import com.ralvato.appextensions.appContext
import com.ralvato.appextensions.nextOccurrence
import com.ralvato.appextensions.pendingIntentFlags
import com.ralvato.appextensions.toEpochMillis
import org.threeten.bp.LocalTime
import java.io.File

object Device {

    // Where su is installed on rooted Android devices.
    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    )

    /**
     * The JVM getter is renamed so it does not clash with the isPortrait() function below, which
     * has the same JVM signature.
     */
    @get:JvmName("isPortraitOrientation")
    val isPortrait: Boolean
        get() = orientation == Configuration.ORIENTATION_PORTRAIT

    fun isPortrait(): Boolean = isPortrait

    fun isLandscape(): Boolean = orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * The smallest width of the screen in dp, whatever the orientation.
     */
    fun getSmallestWidth(): Float = appContext.resources.configuration.smallestScreenWidthDp.toFloat()

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Only checks that an su file exists at one of the known paths; it does not run it, so access
     * may still be refused (see isRootAccessGiven).
     */
    fun isRooted(): Boolean = su != null

    /**
     * Asks su for root; true when the command really ran as root (uid 0).
     */
    fun isRootAccessGiven(): Boolean {
        // No su binary, or exec failed: treated as no root access.
        val process = su("id") ?: return false
        // Reads all output before waitFor, so the process is not left blocked on a full output
        // pipe; use closes the reader.
        val output = process.inputStream.bufferedReader().use { it.readText() }

        // Both conditions are required: exit code 0 and output containing uid=0. For example,
        // "uid=0(root) gid=0(root)" passes, while "uid=10123(u0_a123)" fails.
        return process.waitFor() == 0 && output.contains("uid=0")
    }

    /**
     * Reboots the device every day at the given time, through su.
     */
    fun scheduleRestart(time: LocalTime) {
        // Repeating alarms are inexact from API 19 on, so the reboot may drift from the exact time
        // of day.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            time.nextOccurrence().toEpochMillis(),
            AlarmManager.INTERVAL_DAY,
            rebootPendingIntent
        )
    }

    fun cancelScheduledRestart() {
        // Matches the scheduled alarm because rebootPendingIntent builds an equal intent, with the
        // same component and request code 0.
        alarmManager.cancel(rebootPendingIntent)
    }

    /**
     * Returns the started process, or null when no su exists or exec throws IOException.
     */
    internal fun su(command: String): Process? = su?.let {
        try {
            // su -c receives the whole command as one argument; isRootAccessGiven, for example,
            // runs su -c id.
            Runtime.getRuntime().exec(arrayOf(it, "-c", command))
        } catch (e: java.io.IOException) {
            null
        }
    }

    /**
     * Probes the paths in order on each read; the first existing one wins.
     */
    private val su: String?
        get() = suPaths.firstOrNull { File(it).exists() }

    private val orientation: Int
        get() = appContext.resources.configuration.orientation

    private val alarmManager: AlarmManager
        get() = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * An explicit RebootReceiver intent with request code 0; FLAG_UPDATE_CURRENT from
     * pendingIntentFlags makes repeated reads reuse one PendingIntent.
     */
    private val rebootPendingIntent: PendingIntent
        get() = PendingIntent.getBroadcast(
            appContext, 0, Intent(appContext, RebootReceiver::class.java), pendingIntentFlags
        )
}
