/*
 * Declares a lookup key and an interface through which callers request permissions and get
 * per-permission granted results via registered listeners.
 */
package com.fenletor.pos.service

val GRANT_PERMISSIONS_SERVICE = "com.ralvato.ribs.grant_permissions_service"

interface GrantPermissionsService {
    fun addGrantPermissionsListener(listener: Listener)
    fun grant(permissions: Array<String>)
    fun removeGrantPermissionsListener(listener: Listener)

    interface Listener {
        fun onRequestPermissionsResult(result: Map<String, Boolean>)
    }
}
