/*
 * Looks up the web server URL through the Preferences helper, passing two string resource ids.
 */
package com.fenletor.pos.ribs.initialize

import com.ralvato.appextensions.Preferences
import com.fenletor.pos.R

/** Retrieves web server url from preferences. */
internal fun preferencesWebServerUrl(): String {
    return Preferences.getString(
        R.string.pref_webServerUrl_key,
        R.string.pref_webServerUrl_def
    )
}
