/*
 * Reply holding an array of coupons under the required JSON key coupons.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonClass
import com.fenletor.pos.model.Member

@JsonClass(generateAdapter = true)
data class V1LoadCouponListResponse(val coupons: Array<Member.Coupon>)
