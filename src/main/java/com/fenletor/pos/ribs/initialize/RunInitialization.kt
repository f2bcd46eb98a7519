/*
 * Runs the initialization steps in a fixed order (permissions, connectivity, preparations,
 * downloads, component setup), sending a localized status line to the channel before each step.
 * The first failed check or download returns its matching error. A null result means every step
 * finished and a restart was scheduled. Thrown exceptions are logged and returned as errors
 * instead of escaping.
 */
package com.fenletor.pos.ribs.initialize

import com.orhanobut.logger.Logger
import com.fenletor.pos.R
import java.net.SocketException
import kotlinx.coroutines.channels.Channel

/** Runs the initialization steps, reporting progress, and returns the error that stopped them, if any. */
internal suspend fun InitializeInteractor.runInitialization(
    progresses: Channel<String>
): InitializeInteractor.Error? {
    try {
        // runInitialize creates the channel as rendezvous, so each send waits until the reporter
        // receives it.
        progresses.send(context.getString(R.string.initialize_progress_checkingPermissions))
        if (!checkRequiredPermissionsIsGranted()) {
            return InitializeInteractor.Error.PermissionsDenied
        }

        progresses.send(context.getString(R.string.initialize_progress_checkingNetworkConnectivity))
        if (!checkNetworkConnectivity()) {
            return InitializeInteractor.Error.Network.NoActiveNetwork
        }

        progresses.send(context.getString(R.string.initialize_progress_preparations))
        preparations(context)

        progresses.send(context.getString(R.string.initialize_progress_downloadRequiredFiles))
        downloadRequiredFiles()?.let { e ->
            return e
        }

        progresses.send(context.getString(R.string.initialize_progress_initialize))
        initializeComponents()
        scheduleRestart()

        return null
    } catch (e: Exception) {
        // A SocketException, such as a connection dropping during a download, becomes
        // ConnectionIssues; any other exception becomes Unexpected.
        return if (e is SocketException) {
            Logger.t(InitializeInteractor.TAG).e(e, "ConnectionIssues")
            InitializeInteractor.Error.Network.ConnectionIssues(e)
        } else {
            Logger.t(InitializeInteractor.TAG).e(e, "Unexpected")
            InitializeInteractor.Error.Unexpected(e)
        }
    }
}
