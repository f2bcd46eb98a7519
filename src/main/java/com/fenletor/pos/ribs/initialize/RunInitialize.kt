/*
 * Drives one initialization run: a separate coroutine reports progress while the steps run, and
 * the returned error or the start time then goes to the failure or success handler.
 */
package com.fenletor.pos.ribs.initialize

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal suspend fun InitializeInteractor.runInitialize(
    scope: CoroutineScope
) {
    val startTime = SystemClock.elapsedRealtime()
    val progresses = Channel<String>(Channel.RENDEZVOUS)
    scope.launch { reportProgresses(progresses) }
    val error = scope.async { runInitialization(progresses) }.await()
    // The channel is closed only after the steps return, because a send on a closed channel
    // throws.
    progresses.close()

    if (error != null) {
        initializationFailed(error)
    } else {
        initializationSucceeded(startTime)
    }
}
