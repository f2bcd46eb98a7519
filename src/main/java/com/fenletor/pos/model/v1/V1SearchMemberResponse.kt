/*
 * Carries one member-search reply in which only flag is required; every other field may be absent
 * or null, and @Json maps several JSON keys onto differently named properties.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fenletor.pos.model.Member

@JsonClass(generateAdapter = true)
data class V1SearchMemberResponse(
    val flag: Boolean,
    @Json(name = "vipcode") val memberCode: String?,
    @Json(name = "cardcode") val cardNo: String?,
    @Json(name = "vipgroup") val memberType: String?,
    val surname: String?,
    @Json(name = "givenname") val givenName: String?,
    @Json(name = "phone") val mobileNo: String?,
    @Json(name = "dob_yyyy") val yearOfDOB: String?,
    @Json(name = "dob_mm") val monthOfDOB: String?,
    @Json(name = "dob_dd") val dayOfDOB: String?,
    val spending: Float?,
    val points: Int?,
    val coupons: Array<Member.Coupon>?,
)
