package com.ralvato.appextensions

import android.content.SharedPreferences
import androidx.annotation.BoolRes
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager

/**
 * Reads the default SharedPreferences, the ones the preference screens write, by the resource ids
 * of a key and of its default value.
 */
object Preferences {

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(appContext)

    fun getString(@StringRes key: Int, @StringRes def: Int): String {
        val context = appContext

        return preferences.getString(context.getString(key), null) ?: context.getString(def)
    }

    fun getBoolean(@StringRes key: Int, @BoolRes def: Int): Boolean {
        val context = appContext

        return preferences.getBoolean(context.getString(key), context.resources.getBoolean(def))
    }
}
