/*
 * On a broadcast, checks the start-at-boot preference and then either opens the app at once or
 * schedules a relaunch after a configured delay.
 */
package com.fenletor.pos.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralvato.appextensions.App
import com.ralvato.appextensions.Preferences
import com.fenletor.pos.R
import org.threeten.bp.LocalDateTime

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A context is needed to start the activity, so the broadcast is ignored without one.
        if(context == null) return
        if(Preferences.getBoolean(R.string.pref_enableStartAtBoot_key, R.bool.pref_enableStartAtBoot_def)) {
            val useDelay = Preferences.getBoolean(R.string.pref_enableDelayedStart_key, R.bool.pref_enableDelayedStart_def)
            if(useDelay) {
                // The delay is stored as text, so "30" means a relaunch 30 seconds from now, and
                // non-numeric text makes toLong throw.
                val delaySeconds = Preferences.getString(R.string.pref_delaySeconds_key, R.string.pref_delaySeconds_def).toLong()
                val datetime = LocalDateTime.now().plusSeconds(delaySeconds)
                App.scheduleRelaunch(datetime)
            }
            else {
                context.startActivity(App.launchIntent)
            }
        }
    }
}
