/*
 * Waits 15 seconds, clears the pending retry handle, then reruns initialization.
 */
package com.fenletor.pos.ribs.initialize

import kotlinx.coroutines.delay

internal suspend fun InitializeInteractor.retryInitializeAfterDelay() {
    delay(15_000)
    scheduledRetry = null
    initialize()
}
