/*
 * Reply to a coupon call, where the JSON "result" value of 1 or 0 becomes isSuccess. The msg
 * string is a non-null field.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fenletor.pos.model.adapter.BooleanInt

@JsonClass(generateAdapter = true)
data class V1CouponResponse(@Json(name = "result") @BooleanInt val isSuccess: Boolean,
                            val msg: String)
