/*
 * Reports the outcome of an asynchronous MQTT publish to a thread waiting on the shared latch.
 * Each callback writes the result into the shared boolean holder before counting down, so the
 * waiter reads a settled value once released.
 */
package com.ralvato.papercupphone

import com.orhanobut.logger.Logger
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class PublishMessageListener(private val isSuccess: Ref.BooleanRef, private val gate: CountDownLatch) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        isSuccess.element = true
        gate.countDown()
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        Logger.e(exception, "Publish Message Failed")
        isSuccess.element = false
        gate.countDown()
    }
}
