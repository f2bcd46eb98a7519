/*
 * Holds late-initialized shared dependencies; reading any before assignment throws.
 */
package com.fenletor.pos.core

class Components {
    lateinit var posRepository: POSRepository
    lateinit var objectMapper: ObjectMapper
    lateinit var socketIO: SocketIO
    lateinit var till: String
}
