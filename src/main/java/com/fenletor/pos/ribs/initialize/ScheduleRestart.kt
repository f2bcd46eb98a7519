/*
 * Applies the scheduled-restart preference. When it is enabled, a restart is scheduled at device
 * level if root access is granted and at app level otherwise. When it is disabled, both kinds are
 * cancelled.
 */
package com.fenletor.pos.ribs.initialize

import com.ralvato.appextensions.App
import com.ralvato.appextensions.Preferences
import com.ralvato.deviceextensions.Device
import com.fenletor.pos.R
import org.threeten.bp.LocalTime

suspend fun InitializeInteractor.scheduleRestartWork() {
    when (Preferences.getBoolean(R.string.pref_enableScheduleRestart_key, R.bool.pref_enableScheduleRestart_def)) {
        true -> {
            // Stored as "hour:minute"
            val (hour, minute) = Preferences
                .getString(R.string.pref_scheduleRestartTime_key, R.string.pref_scheduleRestartTime_def)
                .split(":")
                .map { it.toInt() }
            // For "4:30" this gives 04:30. An hour above 23 or a minute above 59 makes
            // LocalTime.of throw.
            val time = LocalTime.of(hour, minute)

            when {
                Device.isRooted() && Device.isRootAccessGiven() -> Device.scheduleRestart(time)
                else -> App.scheduleRestart(time)
            }
        }
        else -> {
            Device.cancelScheduledRestart()
            App.cancelScheduledRestart()
        }
    }
}
