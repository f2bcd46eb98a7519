/*
 * Runs disconnectSocketIOIfFailed first, then returns a newly connected SocketIO.
 */
package com.fenletor.pos.ribs.initialize

import com.fenletor.pos.core.SocketIO

internal suspend fun InitializeInteractor.connectSocketIo() = disconnectSocketIOIfFailed().let {
    SocketIO(webServerUrl, objectMapper).apply { connect() }
}
