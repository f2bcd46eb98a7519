/*
 * Immutable update model whose fields are all nullable, so each instance carries only the value it
 * was built with and leaves the rest null.
 */
package com.fenletor.pos.ribs.pos.util

import com.fenletor.pos.ribs.network_monitor.Network

//region ## Model

data class POSViewModel(
        val staffName: String? = null,
        val isConnected: Boolean? = null,
        val network: Network? = null,
        val goBackToLastTab: Boolean? = null) {
    /**
     * Each factory sets exactly one field; goBackToLastTab always sets true, never false.
     */
    companion object {
        fun loggedInStaff(staffName: String) = POSViewModel(staffName = staffName)

        fun isConnected(connected: Boolean) = POSViewModel(isConnected = connected)

        fun networkConnectivity(network: Network) = POSViewModel(network = network)

        fun goBackToLastTab() = POSViewModel(goBackToLastTab = true)
    }
}

//endregion
