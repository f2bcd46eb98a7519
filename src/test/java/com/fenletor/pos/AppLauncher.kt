package com.fenletor.pos

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host would (build/start.sh runs it): the stand-in server, the permissions
 * a user grants, the server preference, RootActivity and the main looper. Prints the screen's
 * texts and saves a PNG of it to target/screens each time it changes, until launch.seconds pass.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppHarness() {

    @Test
    fun run() {
        val seconds = System.getProperty("launch.seconds", "60").toLong()
        val screens = File("target/screens").apply { mkdirs() }
        startServer()
        println("stand-in server: $serverUrl")
        prepareHost()
        launch()
        var last = emptyList<String>()
        var count = 0
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            waitUntil("the screen to change", seconds) { texts() != last || System.currentTimeMillis() >= end }
            if (texts() == last) break
            last = texts()
            val root = activity.window.decorView
            val file = File(screens, "screen-%03d.png".format(++count))
            Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also {
                root.draw(Canvas(it))
                file.outputStream().use { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            println("screen $count (${file.path}): ${last.joinToString(" | ")}")
        }
    }
}
