/*
 * Runs the extended Paho Android client against an in-process Moquette broker on loopback, under
 * Robolectric. Before each test, a created MqttService is handed to the application as the binder
 * for its component, and the broker starts on the port chosen when the test instance is built.
 * After each test, the broker stops. The tests wait, through waitUntil, for the connection, the
 * publish outcome and the disconnection, checking each from both the client and the broker side.
 */
package com.fenletor.pos

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.ralvato.papercupphone.PublishMessageListener
import com.ralvato.papercupphone.paho.MqttAndroidClientExtended
import io.moquette.broker.Server
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration
import java.util.Properties
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** papercupphone's MQTT client against a broker on loopback. */
@RunWith(RobolectricTestRunner::class)
class MqttTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val broker = Server()
    private val uri = "tcp://127.0.0.1:" + ServerSocket(0).use { it.localPort }

    @Before
    fun bindMqttService() {
        // The system binds the client to paho's service; under Robolectric the host hands it over.
        val service = Robolectric.buildService(MqttService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), service.onBind(Intent()))
        broker.startServer(Properties().apply {
            putAll(mapOf("host" to "127.0.0.1", "port" to uri.substringAfterLast(':'), "websocket_port" to "disabled",
                "persistence_enabled" to "false", "telemetry_enabled" to "false"))
        })
    }

    @After
    fun stopBroker() {
        runCatching { broker.stopServer() }
    }

    /**
     * Each round first runs 25 ms of queued main-looper work, where the client's callbacks arrive,
     * and then sleeps 25 ms of real time so the broker and network threads can advance. After 20 s
     * of wall time it fails, naming what it waited for.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
    }

    private fun connectedClient() = MqttAndroidClientExtended(app, uri, "till-1").also {
        it.connect()
        waitUntil("the connection") { broker.listConnectedClients().isNotEmpty() && it.isConnected }
    }

    /** Publishes through PublishMessageListener: its flag, set against the outcome, once its gate opens. */
    private fun assertPublishReports(success: Boolean, client: MqttAndroidClientExtended) {
        // The flag starts opposite to the expected outcome, so the assertion passes only if the
        // listener actually wrote it.
        val isSuccess = Ref.BooleanRef().apply { element = !success }
        val gate = CountDownLatch(1)
        client.publish("pos/till", MqttMessage("hello".toByteArray()), null, PublishMessageListener(isSuccess, gate))
        waitUntil("the publish result") { gate.count == 0L }
        assertEquals(success, isSuccess.element)
    }

    @Test
    fun publishesThenDisconnectsImmediately() {
        val client = connectedClient()
        assertPublishReports(true, client)
        client.disconnectImmediately()
        waitUntil("the broker to see the disconnection") { broker.listConnectedClients().isEmpty() }
    }

    @Test
    fun neverConnectedDisconnectsQuietlyAndFailedPublishIsReported() {
        // A client that never connected must disconnect without throwing.
        MqttAndroidClientExtended(app, uri, "till-2").disconnectImmediately()

        val client = connectedClient()
        broker.stopServer()
        // Publishing only after the client has seen the loss ensures the failure comes from the
        // dropped connection.
        waitUntil("the lost connection") { !client.isConnected }
        assertPublishReports(false, client)
    }
}
