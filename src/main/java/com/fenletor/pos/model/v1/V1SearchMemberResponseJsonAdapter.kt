/*
 * Converts V1SearchMemberResponse to and from JSON through Moshi. fromJson matches each key
 * against the options table, stores the value in a local chosen by its index, and builds the
 * object after the closing brace. toJson writes the same thirteen keys back in a fixed order, and
 * only flag must be present and non-null.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.Member

class V1SearchMemberResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<V1SearchMemberResponse>() {
  /**
   * Position matters: each name's index is the case number used in fromJson, so reordering this
   * list without renumbering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flag", "vipcode", "cardcode",
      "vipgroup", "surname", "givenname", "phone", "dob_yyyy", "dob_mm", "dob_dd", "spending",
      "points", "coupons")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "flag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "memberCode")

  /**
   * javaObjectType requests the boxed Float, so a JSON null is read as null instead of failing as
   * the primitive adapter would.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "spending")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  private val nullableArrayOfCouponAdapter: JsonAdapter<Array<Member.Coupon>?> =
      moshi.adapter(Types.arrayOf(Member.Coupon::class.java), emptySet(), "coupons")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("V1SearchMemberResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): V1SearchMemberResponse {
    // Every local starts as null so that, after the loop, a null flag means the key never
    // appeared; if a key appears twice, the later value wins.
    var flag: Boolean? = null
    var memberCode: String? = null
    var cardNo: String? = null
    var memberType: String? = null
    var surname: String? = null
    var givenName: String? = null
    var mobileNo: String? = null
    var yearOfDOB: String? = null
    var monthOfDOB: String? = null
    var dayOfDOB: String? = null
    var spending: Float? = null
    var points: Int? = null
    var coupons: Array<Member.Coupon>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "flag": null throws here, while a missing flag throws later when the object
        // is built.
        0 -> flag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flag", "flag",
            reader)
        // Nullable fields keep whatever the adapter returns, so a JSON null and an absent key both
        // end up as null.
        1 -> memberCode = nullableStringAdapter.fromJson(reader)
        2 -> cardNo = nullableStringAdapter.fromJson(reader)
        3 -> memberType = nullableStringAdapter.fromJson(reader)
        4 -> surname = nullableStringAdapter.fromJson(reader)
        5 -> givenName = nullableStringAdapter.fromJson(reader)
        6 -> mobileNo = nullableStringAdapter.fromJson(reader)
        7 -> yearOfDOB = nullableStringAdapter.fromJson(reader)
        8 -> monthOfDOB = nullableStringAdapter.fromJson(reader)
        9 -> dayOfDOB = nullableStringAdapter.fromJson(reader)
        10 -> spending = nullableFloatAdapter.fromJson(reader)
        11 -> points = nullableIntAdapter.fromJson(reader)
        12 -> coupons = nullableArrayOfCouponAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned, so
          // {"flag":true,"extra":[1,2]} yields flag true with all other fields null.
          reader.skipValue()
        }
      }
    }
    // The loop must finish before this call so the reader consumes the closing brace before the
    // result is built.
    reader.endObject()
    return V1SearchMemberResponse(
        flag = flag ?: throw Util.missingProperty("flag", "flag", reader),
        memberCode = memberCode,
        cardNo = cardNo,
        memberType = memberType,
        surname = surname,
        givenName = givenName,
        mobileNo = mobileNo,
        yearOfDOB = yearOfDOB,
        monthOfDOB = monthOfDOB,
        dayOfDOB = dayOfDOB,
        spending = spending,
        points = points,
        coupons = coupons
    )
  }

  override fun toJson(writer: JsonWriter, value: V1SearchMemberResponse?) {
    // Input must be non-null; callers that need null support wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flag")
    booleanAdapter.toJson(writer, value.flag)
    writer.name("vipcode")
    // A null property still goes through its nullable adapter, which writes a JSON null;
    // JsonWriter then drops that name and value unless serializeNulls is enabled.
    nullableStringAdapter.toJson(writer, value.memberCode)
    writer.name("cardcode")
    nullableStringAdapter.toJson(writer, value.cardNo)
    writer.name("vipgroup")
    nullableStringAdapter.toJson(writer, value.memberType)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value.surname)
    writer.name("givenname")
    nullableStringAdapter.toJson(writer, value.givenName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.mobileNo)
    writer.name("dob_yyyy")
    nullableStringAdapter.toJson(writer, value.yearOfDOB)
    writer.name("dob_mm")
    nullableStringAdapter.toJson(writer, value.monthOfDOB)
    writer.name("dob_dd")
    nullableStringAdapter.toJson(writer, value.dayOfDOB)
    writer.name("spending")
    nullableFloatAdapter.toJson(writer, value.spending)
    writer.name("points")
    nullableIntAdapter.toJson(writer, value.points)
    writer.name("coupons")
    nullableArrayOfCouponAdapter.toJson(writer, value.coupons)
    writer.endObject()
  }
}
