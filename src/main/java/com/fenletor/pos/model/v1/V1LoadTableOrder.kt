/*
 * Data model for a load-table-order response: a required result plus an optional array of orders,
 * each with a header detail, its items and an optional Member. The Json annotations map the
 * server's key names to clearer property names, and startTime is read through the
 * ISO8601DateTimeString qualifier as a LocalDateTime.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.fenletor.pos.model.Member
import com.fenletor.pos.model.adapter.ISO8601DateTimeString
import org.threeten.bp.LocalDateTime

/**
 * Code generation produces V1LoadTableOrderJsonAdapter; a null or absent order key yields orders
 * == null rather than an empty array.
 */
@JsonClass(generateAdapter = true)
data class V1LoadTableOrder(
        val result: V1Result,
        @Json(name = "order") val orders: Array<Order>?
) {
    @JsonClass(generateAdapter = true)
    data class Order(
            @Json(name = "header") val detail: Detail,
            @Json(name = "item") val items: Array<Item>,
            val member: Member?
    ) {
        /**
         * The header's member key becomes memberId, a separate field from the Order-level member
         * object.
         */
        @JsonClass(generateAdapter = true)
        data class Detail(
                @Json(name = "orderId") val id: String,
                @Json(name = "tableNum") val tableName: String,
                @Json(name = "peopleNum") val pax: Int,
                @Json(name = "member") val memberId: String?,
                val memberName: String?,
                val memberMsg: String?,
                @ISO8601DateTimeString val startTime: LocalDateTime
        )

        /**
         * With generated adapters, a missing or null value for any non-nullable field such as
         * voidRemark makes parsing fail, while the nullable descriptions, staff, customName and
         * couponId may be absent.
         */
        @JsonClass(generateAdapter = true)
        data class Item (
                val code: String,
                val optionGroupCode: String,
                val type: String,
                val desc1: String?,
                val desc2: String?,
                val desc3: String?,
                val qty: Int,
                val unitPrice: Float,
                val amount: Float,
                val voidIndex: Int,
                val voidRemark: String,
                @Json(name = "staff") val staffName: String?,
                val index: Int,
                val serviceCharge: Boolean,
                val customName: String?,
                val couponId: String?
        )
    }
}
