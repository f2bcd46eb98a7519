/*
 * Holds the decoded reply to saving a table order, wrapping one required result.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class V1SaveTableOrderResponse(val result: V1Result)
