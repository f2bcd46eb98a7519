/*
 * Holds a group code with three names, serialized through a generated Moshi adapter.
 */
package com.fenletor.pos.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TableGroup(
    val code: String,
    val name1: String,
    val name2: String,
    val name3: String
)
