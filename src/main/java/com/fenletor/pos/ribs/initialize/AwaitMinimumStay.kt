/*
 * Suspends for the rest of the minimum stay, returning at once if already over.
 */
package com.fenletor.pos.ribs.initialize

import kotlinx.coroutines.delay

suspend fun awaitMinimumStay(minimumStayMilliseconds: Long, elapsedTime: Long) {
    delay(minimumStayMilliseconds - elapsedTime)
}
