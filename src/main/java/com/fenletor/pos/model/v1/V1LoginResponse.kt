/*
 * Holds a login reply, with Moshi generating its adapter and mapping the JSON keys success and
 * staffDetails.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class V1LoginResponse (
    @Json(name = "success")
    val isSuccess: Boolean,
    val staffName: String,
    @Json(name = "staffDetails")
    val profile: V1StaffProfile,
)
