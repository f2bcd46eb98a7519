/*
 * Holds a member record with spending, points and coupons, parsed by Moshi from JSON with the
 * server's field names mapped onto readable properties. It can also be built from a
 * V1SearchMemberResponse, which fails if any field of that response is null.
 */
package com.fenletor.pos.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fenletor.pos.model.adapter.DateString
import com.fenletor.pos.model.adapter.DateTimeString
import com.fenletor.pos.model.v1.V1SearchMemberResponse
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class Member(
    @Json(name = "vipcode") val code: String,
    @Json(name = "vipgroup") val type: String,
    @Json(name = "givenname") val firstName: String,
    @Json(name = "surname") val lastName: String,
    @Json(name = "phone") val mobileNo: String,
    @Json(name = "dob_yyyy") val yearOfDOB: String,
    @Json(name = "dob_mm") val monthOfDOB: String,
    @Json(name = "dob_dd") val dayOfDOB: String,
    val spending: Float,
    val points: Int,
    var coupons: Array<Coupon>
) {
    @JsonClass(generateAdapter = true)
    data class Coupon(
        @Json(name = "couponId") val id: String,
        @Json(name = "couponTypeName") val name: String,
        val itemId: String,
        @DateTimeString val assignDate: LocalDateTime,
        @DateString val expiryDate: LocalDate,
        @DateString val redeemStart: LocalDate,
        @DateString val redeemEnd: LocalDate,
        @DateTimeString val redeemDate: LocalDateTime? = LocalDateTime.now(),
        var available: Boolean,
        @Json(name= "used") var isUsed: Boolean = false
    ) {
        /**
         * Transient keeps this flag out of JSON and out of the constructor, so it starts false on
         * every parsed coupon.
         */
        @Transient
        var isApplicable = false

        /**
         * The constructor cannot carry isApplicable, so it is copied across after construction;
         * the generated copy() would reset it to false.
         */
        fun deepCopy() = Coupon(
            id, name, itemId, assignDate, expiryDate, redeemStart, redeemEnd,
            redeemDate, available, isUsed
        ).also {
            it.isApplicable = isApplicable
        }
    }

    val name: String
        get() = "$firstName $lastName"

    val birth: String?
        get() {
            // Gives the full date when all three parts are present, so 1990, 05 and 12 give
            // 1990-05-12; without a year the result is 05-12, and otherwise it is null.
            return when {
                (yearOfDOB.isNotEmpty() && monthOfDOB.isNotEmpty() && dayOfDOB.isNotEmpty()) ->
                    "$yearOfDOB-$monthOfDOB-$dayOfDOB"
                (monthOfDOB.isNotEmpty() && dayOfDOB.isNotEmpty()) -> "$monthOfDOB-$dayOfDOB"
                else -> null
            }
        }

    companion object {
        /**
         * Each requireNotNull throws IllegalArgumentException on a null field, so one missing
         * value rejects the whole response; spending and points are converted to Float and Int.
         */
        fun from(res: V1SearchMemberResponse) = Member(
                requireNotNull(res.memberCode),
                requireNotNull(res.memberType),
                requireNotNull(res.givenName),
                requireNotNull(res.surname),
                requireNotNull(res.mobileNo),
                requireNotNull(res.yearOfDOB),
                requireNotNull(res.monthOfDOB),
                requireNotNull(res.dayOfDOB),
                requireNotNull(res.spending).toFloat(),
                requireNotNull(res.points).toInt(),
                requireNotNull(res.coupons)
        )
    }
}
