/*
 * Holds the title, optional subtitle and mandatory flag shown by a numpad.
 */
package com.fenletor.pos.ribs.numpad.util

data class NumpadViewModel(
    val title: String,
    val subTitle: String?,
    val isMandatory: Boolean
)
