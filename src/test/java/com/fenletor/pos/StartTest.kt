/*
 * Drives the app's startup under Robolectric, through inherited harness helpers, from launch to
 * the POS screen. Each test prepares the host and may alter the permissions or the server before
 * launching. It then waits for a named initialization error or for the POS screen. Each error path
 * is checked for recovery: a permission grant, a retry click or the automatic retry 15 seconds
 * later.
 */
package com.fenletor.pos

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest : AppHarness() {

    /**
     * The trailing space keeps codes apart: E1001 matches "Initialization failed: E1001 ..." but
     * not "Initialization failed: E1001-B ...".
     */
    private fun errorShown(code: String) = texts().any { it.startsWith("Initialization failed: $code ") }

    @Test
    fun startReachesPosScreenThroughInitialize() {
        startServer()
        prepareHost()
        launch()
        // Every progress text, however briefly it shows.
        val progress = mutableListOf<String>()
        find<TextView>(R.id.textView_initialize_progress)!!.doAfterTextChanged { progress += it.toString() }
        waitUntil("the POS screen", 30) { posShown() }
        assertTrue(progress.toString(), progress.containsAll(listOf(R.string.initialize_progress_downloadRequiredFiles,
            R.string.initialize_progress_initialize).map { app.getString(it) }))
        assertTrue(seenTexts.toString(), seenTexts.contains(app.getString(R.string.initialize_versionNameFormat, "1.1.0-beta1")))
    }

    @Test
    fun deniedPermissionsShowE1000AndAskForThemUntilGranted() {
        startServer()
        prepareHost()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        launch()
        waitUntil("E1000") { errorShown("E1000") }
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        // An interrupted request brings empty arrays: nothing counts as granted, E1000 stays.
        activity.onRequestPermissionsResult(request.requestCode, emptyArray(), IntArray(0))
        waitUntil("E1000 still") { errorShown("E1000") }

        // The user grants what was asked for: initialization runs again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // One PERMISSION_GRANTED per requested permission, so both arrays have the same length.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitUntil("the POS screen", 30) { posShown() }
    }

    @Test
    fun unreachableServerShowsE1001BAndRetrySucceedsOnceItIsUp() {
        // The socket is closed again, so nothing listens on this port and the first attempt to
        // reach the server fails.
        val port = ServerSocket(0).use { it.localPort }
        prepareHost("http://127.0.0.1:$port")
        launch()
        waitUntil("E1001-B") { errorShown("E1001-B") }

        // The server uses the same port as the URL the host was prepared with, so the retry
        // reaches it.
        startServer(port = port)
        find<android.view.View>(R.id.view_initialize_retry)!!.performClick()
        waitUntil("the POS screen", 30) { posShown() }
    }

    @Test
    fun serverWithoutFoodJsonShowsE1005AndRetriesAfter15Seconds() {
        // The server data, minus its menu key, goes into a temporary file whose path is passed to
        // startServer.
        val data = JSONObject(File("stubs/server/data.json").readText()).apply { remove("menu") }
        val file = File.createTempFile("data-without-menu", ".json").apply { writeText(data.toString()) }
        startServer(file.path)
        prepareHost()
        launch()
        waitUntil("E1005-A") { errorShown("E1005-A") }

        // The same server with its menu: the automatic retry, 15 s later, succeeds.
        val port = URI(serverUrl).port
        stopServer()
        startServer(port = port)
        // Advances the main looper's clock by 15 s, which fires the delayed retry without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        waitUntil("the POS screen", 30) { posShown() }
    }
}
