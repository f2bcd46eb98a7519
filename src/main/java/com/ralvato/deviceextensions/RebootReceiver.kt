package com.ralvato.deviceextensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Fired by the alarm of Device.scheduleRestart: reboots the device through su.
 */
class RebootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Device.su("reboot")
    }
}
