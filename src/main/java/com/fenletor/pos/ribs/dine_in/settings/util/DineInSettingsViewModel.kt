/*
 * Holds the sorting and zone options offered in dine-in settings, plus the currently selected one
 * of each.
 */
package com.fenletor.pos.ribs.dine_in.settings.util

import com.fenletor.pos.ribs.dine_in.DineInInteractor

data class DineInSettingsViewModel (
    val sortBy: Array<DineInInteractor.Sorting>,
    val selectedSorting: DineInInteractor.Sorting,
    val zones: Array<String>,
    val selectedZone: String
)
