/*
 * Shows a settings screen built from the preference XML resource whose id is carried in the
 * fragment's arguments by newInstance. When the preferences are created, it puts the device's
 * Android id in the summary of the Android id entry. It also makes the web server URL, till and
 * delay seconds entries show their current text as their summary. While the fragment is resumed,
 * it is registered as a listener on the screen's shared preferences.
 */
package com.fenletor.pos.preferences

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import com.ralvato.deviceextensions.Device
import com.takisoft.preferencex.EditTextPreference
import com.takisoft.preferencex.PreferenceFragmentCompat
import com.fenletor.pos.R

class PreferencesSettingsFragment: PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * -1 unless set through newInstance; the id is held in the fragment's arguments, so a fragment
     * that the system recreates keeps it.
     */
    private val preferencesResId: Int get() = arguments?.getInt(PREFERENCES_RES_ID, -1) ?: -1

    companion object {
        private const val PREFERENCES_RES_ID = "preferencesResId"

        /**
         * Use this instead of the constructor so that the resource id is stored in the arguments
         * Bundle and read back by preferencesResId.
         */
        fun newInstance(preferencesResId: Int): PreferencesSettingsFragment {
            val fragment = PreferencesSettingsFragment()
            fragment.arguments = Bundle().apply { putInt(PREFERENCES_RES_ID, preferencesResId) }
            return fragment
        }
    }

    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(preferencesResId, rootKey)

        val androidIdPreference: Preference? = findPreference(getString(R.string.pref_android_id_key))
        // If the loaded XML has no preference with this key, findPreference gives null and the
        // step is skipped. The same applies to the three text entries below.
        androidIdPreference?.summary = Device.getAndroidId()

        val webServerUrlPreference: EditTextPreference? = findPreference(getString(R.string.pref_webServerUrl_key))
        webServerUrlPreference?.let{ addAutoSummaryProvider(it) }

        val tillPreference: EditTextPreference? = findPreference(getString(R.string.pref_till_key))
        tillPreference?.let{ addAutoSummaryProvider(it) }

        val delaySecondsPreference: EditTextPreference? = findPreference(getString(R.string.pref_delaySeconds_key))
        delaySecondsPreference?.let{ addAutoSummaryProvider(it) }
    }

    override fun onResume() {
        super.onResume()
        // This is registered here and removed in onPause, so change callbacks arrive only while
        // the fragment is resumed.
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        return super.onPreferenceTreeClick(preference)
    }

    private fun addAutoSummaryProvider(editTextPreference: EditTextPreference) {
        // The provider is asked for the summary instead of a fixed string, so the summary follows
        // the stored text. For example, a saved till of 3 shows 3.
        editTextPreference.setSummaryProvider { preference ->
            (preference as EditTextPreference).text
        }
    }
}
