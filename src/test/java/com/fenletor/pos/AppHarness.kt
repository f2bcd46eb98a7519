package com.fenletor.pos

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PermissionInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.fenletor.pos.ribs.pos.POSView
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.time.Duration

/**
 * The system creates the manifest's providers at start; Robolectric leaves it to the host (once:
 * LeakCanary's watcher outlives each test's application).
 */
fun installManifestProviders() {
    @Suppress("UNCHECKED_CAST")
    if (!leakcanary.AppWatcher.isInstalled) Robolectric.setupContentProvider(Class.forName("leakcanary.internal.AppWatcherInstaller\$MainProcess") as Class<ContentProvider>)
}

/**
 * The host's part for tests: the stand-in server on a free loopback port, the permissions a user
 * would grant, the server preference, RootActivity and the main looper.
 */
abstract class AppHarness {
    private var server: Process? = null
    private var controller: ActivityController<RootActivity>? = null
    lateinit var serverUrl: String
    val app: Application get() = RuntimeEnvironment.getApplication()
    val activity: RootActivity get() = controller!!.get()
    /** Every text seen on the screen while waiting. */
    val seenTexts = linkedSetOf<String>()

    fun startServer(data: String = "stubs/server/data.json", port: Int = 0) {
        val log = File.createTempFile("stand-in-server", ".log")
        server = ProcessBuilder("node", "stubs/server/server.js", port.toString(), data)
            .redirectErrorStream(true).redirectOutput(log).start()
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            Regex("listening on (\\S+)").find(log.readText())?.let {
                serverUrl = it.groupValues[1]
                return
            }
            Thread.sleep(50)
        }
        error("stand-in server did not start: ${log.readText()}")
    }

    fun stopServer() {
        server?.destroy()
        server?.waitFor()
        server = null
    }

    /** What a user grants when asked, and the server URL set in the preferences. */
    fun prepareHost(url: String = serverUrl) {
        // The system's registry knows CAMERA as a dangerous permission; Robolectric's does not.
        shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply {
            name = Manifest.permission.CAMERA
            protectionLevel = PermissionInfo.PROTECTION_DANGEROUS
        })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_webServerUrl_key), url).commit()
    }

    fun launch(): RootActivity {
        com.orhanobut.logger.Logger.clearLogAdapters()
        com.orhanobut.logger.Logger.addLogAdapter(com.orhanobut.logger.AndroidLogAdapter())
        installManifestProviders()
        controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        return activity
    }

    /** Runs the main looper, its clock following real time, until the condition holds. */
    fun waitUntil(what: String, seconds: Long = 20, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            seenTexts += texts()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what; screen: ${texts()}")
    }

    fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    fun texts(): List<String> = views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    fun <T : View> find(id: Int): T? = views().firstOrNull { it.id == id && it.isShown } as T?

    fun posShown() = views().any { it is POSView }

    @After
    fun closeApp() {
        controller?.let { runCatching { it.pause().stop().destroy() } }
        stopServer()
    }
}
