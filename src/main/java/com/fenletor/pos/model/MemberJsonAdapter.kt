/*
 * Converts between Member objects and a JSON object whose keys differ from the Kotlin property
 * names, for example "vipcode" for code and "givenname" for firstName. fromJson accepts keys in
 * any order. It matches each key by index against a prebuilt options table, holds each value in a
 * local, and builds the Member only after the object closes. toJson writes all eleven keys in a
 * fixed order. Value conversion is delegated to adapters that are looked up from the Moshi
 * instance once, in the constructor, and then reused.
 */
package com.fenletor.pos.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MemberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Member>() {

    /**
     * selectName in fromJson returns an index into this list, and the when branches depend on that
     * order. Inserting a name shifts every later index: adding one before "spending" would make
     * index 8 read points.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vipcode",
        "vipgroup",
        "givenname",
        "surname",
        "phone",
        "dob_yyyy",
        "dob_mm",
        "dob_dd",
        "spending",
        "points",
        "coupons")

    /**
     * One String adapter serves all eight string keys. The last argument only labels the property
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "spending")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "points")

    /**
     * Coupons are decoded into an Array, matching the Array type the constructor receives and
     * toJson writes.
     */
    private val arrayOfCouponAdapter: JsonAdapter<Array<Member.Coupon>> =
        moshi.adapter(Types.arrayOf(Member.Coupon::class.java), emptySet(), "coupons")

    override fun toString(): String {
        // 28 is exactly the length of "GeneratedJsonAdapter(Member)": 21 characters for the
        // prefix, 6 for Member and 1 for the closing parenthesis.
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Member").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Member {
        // Every local starts as null, so a null after the loop means the key never appeared. A key
        // present with a JSON null value is rejected inside the loop instead, so the two cases
        // raise different errors.
        var code: String? = null
        var type: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var mobileNo: String? = null
        var yearOfDOB: String? = null
        var monthOfDOB: String? = null
        var dayOfDOB: String? = null
        var spending: Float? = null
        var points: Int? = null
        var coupons: Array<Member.Coupon>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its branch simply runs again and the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "vipcode", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "vipgroup", reader)
                    }
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) {
                        throw Util.unexpectedNull("firstName", "givenname", reader)
                    }
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw Util.unexpectedNull("lastName", "surname", reader)
                    }
                }
                4 -> {
                    mobileNo = stringAdapter.fromJson(reader)
                    if (mobileNo == null) {
                        throw Util.unexpectedNull("mobileNo", "phone", reader)
                    }
                }
                5 -> {
                    yearOfDOB = stringAdapter.fromJson(reader)
                    if (yearOfDOB == null) {
                        throw Util.unexpectedNull("yearOfDOB", "dob_yyyy", reader)
                    }
                }
                6 -> {
                    monthOfDOB = stringAdapter.fromJson(reader)
                    if (monthOfDOB == null) {
                        throw Util.unexpectedNull("monthOfDOB", "dob_mm", reader)
                    }
                }
                7 -> {
                    dayOfDOB = stringAdapter.fromJson(reader)
                    if (dayOfDOB == null) {
                        throw Util.unexpectedNull("dayOfDOB", "dob_dd", reader)
                    }
                }
                8 -> {
                    spending = floatAdapter.fromJson(reader)
                    if (spending == null) {
                        throw Util.unexpectedNull("spending", "spending", reader)
                    }
                }
                9 -> {
                    points = intAdapter.fromJson(reader)
                    if (points == null) {
                        throw Util.unexpectedNull("points", "points", reader)
                    }
                }
                10 -> {
                    coupons = arrayOfCouponAdapter.fromJson(reader)
                    if (coupons == null) {
                        throw Util.unexpectedNull("coupons", "coupons", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, so unknown
                    // keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before the required-property checks run. A missing key is
        // therefore reported only after reading reaches the closing brace.
        reader.endObject()
        // All eleven keys are required. An object without "phone", for example, fails with an
        // error naming both mobileNo and phone.
        return Member(
            code = code ?: throw Util.missingProperty("code", "vipcode", reader),
            type = type ?: throw Util.missingProperty("type", "vipgroup", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "givenname", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "surname", reader),
            mobileNo = mobileNo ?: throw Util.missingProperty("mobileNo", "phone", reader),
            yearOfDOB = yearOfDOB ?: throw Util.missingProperty("yearOfDOB", "dob_yyyy", reader),
            monthOfDOB = monthOfDOB ?: throw Util.missingProperty("monthOfDOB", "dob_mm", reader),
            dayOfDOB = dayOfDOB ?: throw Util.missingProperty("dayOfDOB", "dob_dd", reader),
            spending = spending ?: throw Util.missingProperty("spending", "spending", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
            coupons = coupons ?: throw Util.missingProperty("coupons", "coupons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Member?) {
        // This adapter cannot write a null Member directly. A caller that needs JSON null output
        // must use the nullSafe wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and under the same names, so
        // the output reads back through fromJson.
        writer.beginObject()
        writer.name("vipcode")
        stringAdapter.toJson(writer, value_.code)
        writer.name("vipgroup")
        stringAdapter.toJson(writer, value_.type)
        writer.name("givenname")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("surname")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.mobileNo)
        writer.name("dob_yyyy")
        stringAdapter.toJson(writer, value_.yearOfDOB)
        writer.name("dob_mm")
        stringAdapter.toJson(writer, value_.monthOfDOB)
        writer.name("dob_dd")
        stringAdapter.toJson(writer, value_.dayOfDOB)
        writer.name("spending")
        floatAdapter.toJson(writer, value_.spending)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("coupons")
        // The array adapter writes the coupons as a JSON array, delegating each element to
        // whatever adapter Moshi holds for Member.Coupon.
        arrayOfCouponAdapter.toJson(writer, value_.coupons)
        writer.endObject()
    }
}
