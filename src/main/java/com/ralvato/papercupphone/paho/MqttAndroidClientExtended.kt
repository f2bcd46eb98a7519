/*
 * Wraps the Android MQTT client with a disconnect that drops the broker connection at once,
 * logging before and after the attempt.
 */
package com.ralvato.papercupphone.paho

import android.content.Context
import com.orhanobut.logger.Logger
import org.eclipse.paho.android.service.MqttAndroidClient

class MqttAndroidClientExtended(context: Context, serverURI: String, clientId: String) : MqttAndroidClient(context, serverURI, clientId) {

    fun disconnectImmediately() {
        try {
            Logger.i("Connection[${clientId}] Trying To Disconnect From The Broker")
            // A quiesce timeout of zero gives in-flight work no time to finish before
            // disconnecting.
            this.disconnect(0L)
            Logger.i("Connection[${clientId}] Disconnected From The Broker")
        } catch (throwable: Exception) {
            when (throwable) {
                is NullPointerException -> {
                    // A NullPointerException ends the call silently; other exceptions are logged
                    // and also swallowed, so no Exception reaches the caller.
                    return
                }
                else -> {
                    Logger.e(throwable, "throwable")
                }
            }
        }
    }
}
