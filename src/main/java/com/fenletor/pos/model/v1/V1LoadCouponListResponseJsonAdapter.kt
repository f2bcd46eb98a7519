/*
 * Reads and writes V1LoadCouponListResponse as a JSON object whose single coupons key holds an
 * array of Member.Coupon. That array is decoded by the adapter Moshi supplies for the array type.
 * Unknown keys are skipped, a missing or null coupons value fails, and an empty array is accepted.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.Member

class V1LoadCouponListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<V1LoadCouponListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coupons")
    /**
     * Types.arrayOf builds the Member.Coupon array type, so Moshi converts each element with its
     * Member.Coupon adapter.
     */
    private val arrayOfCouponAdapter: JsonAdapter<Array<Member.Coupon>> =
            moshi.adapter(Types.arrayOf(Member.Coupon::class.java), emptySet(), "coupons")

    override fun toString(): String {
        return "GeneratedJsonAdapter(V1LoadCouponListResponse)"
    }

    override fun fromJson(reader: JsonReader): V1LoadCouponListResponse {
        var coupons: Array<Member.Coupon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coupons = arrayOfCouponAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("coupons", "coupons", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return V1LoadCouponListResponse(
                coupons = coupons ?: throw Util.missingProperty("coupons", "coupons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: V1LoadCouponListResponse?) {
        // A null response is refused here, so writing a JSON null requires wrapping this adapter
        // with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("coupons")
        arrayOfCouponAdapter.toJson(writer, value_.coupons)
        writer.endObject()
    }
}
