/*
 * Declares a lookup key and an interface for reloading preferences and requesting changes.
 */
package com.fenletor.pos.service

val PREFERENCES_SERVICE = "com.ralvato.ribs.preferences_service"

interface PreferencesService {
    fun reload()
    fun requestChange()
}
