/*
 * Models the active network as a closed set of cases, each with a connected flag and an IPv4 text.
 * None is never connected and has no address, and Wifi adds SSID, a 0–4 signal level and a channel
 * number that is -1 when unknown.
 */
package com.fenletor.pos.ribs.network_monitor

sealed class Network(
    val isConnected: Boolean,
    val ip: String?
) {
    object None : Network(false, null)

    class Ethernet(
        isConnected: Boolean,
        ip: String?
    ) : Network(isConnected, ip)

    class Wifi(
        val ssid: String,
        val signalLevel: Int,
        val channel: Int,
        isConnected: Boolean,
        ip: String?
    ) : Network(isConnected, ip)

    class Cellular(
        isConnected: Boolean,
        ip: String?
    ) : Network(isConnected, ip)

    class Bluetooth(
        isConnected: Boolean,
        ip: String?
    ) : Network(isConnected, ip)
}
