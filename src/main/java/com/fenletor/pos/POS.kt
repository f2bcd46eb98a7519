/*
 * Application subclass that sets itself as the process-wide default handler for uncaught
 * exceptions and connects RIB reference watching to LeakCanary. A crash on any thread is logged
 * and then handed to App.relaunch.
 */
package com.fenletor.pos

import android.app.Application
import com.ralvato.appextensions.App
import com.orhanobut.logger.Logger
import com.uber.rib.core.RibRefWatcher
import leakcanary.AppWatcher

class POS :  Application(), Thread.UncaughtExceptionHandler {

    private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun onCreate() {
        super.onCreate()
        // Registered only here, so a crash before this point still reaches the handler that was
        // already in place.
        Thread.setDefaultUncaughtExceptionHandler(this)
        configRibRefWatcher()
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        Logger.e(e, "CRASH LOG")
        App.relaunch()
    }

    private fun configRibRefWatcher() {
        RibRefWatcher.getInstance().setReferenceWatcher(
            object : RibRefWatcher.ReferenceWatcher {
                override fun watch(objectToWatch: Any) {
                    // Each object the RIB watcher reports is tracked by LeakCanary's object
                    // watcher under an empty description.
                    AppWatcher.objectWatcher.watch(objectToWatch, "")
                }

                override fun logBreadcrumb(eventType: String, data: String, parent: String) {

                }
            })

        RibRefWatcher.getInstance().enableLeakCanary()
    }
}
