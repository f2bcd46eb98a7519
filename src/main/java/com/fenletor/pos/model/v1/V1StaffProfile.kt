package com.fenletor.pos.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key staffId maps to id.
 */
@JsonClass(generateAdapter = true)
data class V1StaffProfile (
    @Json(name = "staffId")
    val id: String,
    val name: String,
)
