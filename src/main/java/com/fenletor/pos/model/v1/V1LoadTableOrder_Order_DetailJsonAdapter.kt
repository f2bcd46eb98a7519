/*
 * Converts the header part of an order between JSON and Detail, mapping orderId to id, tableNum to
 * tableName, peopleNum to pax, member to memberId, and memberName, memberMsg and startTime to
 * themselves. Reading walks the object once and collects each value into a local variable. It then
 * checks the required fields: id, tableName, pax and startTime. The three member fields are
 * optional. startTime is read and written through a LocalDateTime adapter qualified by
 * ISO8601DateTimeString.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.adapter.ISO8601DateTimeString
import com.fenletor.pos.model.v1.V1LoadTableOrder.Order.Detail
import org.threeten.bp.LocalDateTime

class V1LoadTableOrder_Order_DetailJsonAdapter(moshi: Moshi) : JsonAdapter<Detail>() {
  /**
   * Each name's position in this list is the index that selectName returns, and that index picks
   * the branch in fromJson, so the two must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "tableNum",
      "peopleNum", "member", "memberName", "memberMsg", "startTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pax")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "memberId")

  /**
   * The qualifier annotations are read by reflection from the field named in the string. That
   * string must therefore match this property's name, or the ISO8601DateTimeString qualifier is
   * not found.
   */
  @field:ISO8601DateTimeString
  private val localDateTimeAtISO8601DateTimeStringAdapter:
      JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java,
      Types.getFieldJsonQualifierAnnotations(javaClass, "localDateTimeAtISO8601DateTimeStringAdapter"),
      "startTime")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("V1LoadTableOrder.Order.Detail").append(')') }

  /**
   * For example, {"tableNum":"A3","peopleNum":4,"startTime":…} with no "orderId" is read to the
   * end and then throws missingProperty for id/orderId. If the same input had "orderId":null, it
   * would throw unexpectedNull as soon as that value was read.
   */
  override fun fromJson(reader: JsonReader): Detail {
    var id: String? = null
    var tableName: String? = null
    var pax: Int? = null
    var memberId: String? = null
    var memberName: String? = null
    var memberMsg: String? = null
    var startTime: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("id", "orderId", reader)
        }
        1 -> {
            tableName = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("tableName", "tableNum", reader)
        }
        2 -> {
            pax = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("pax", "peopleNum", reader)
        }
        // JSON null and an absent key both give null here, and the same holds for memberName and
        // memberMsg.
        3 -> memberId = nullableStringAdapter.fromJson(reader)
        4 -> memberName = nullableStringAdapter.fromJson(reader)
        5 -> memberMsg = nullableStringAdapter.fromJson(reader)
        6 -> {
            startTime = localDateTimeAtISO8601DateTimeStringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("startTime", "startTime", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Detail(
        id = id ?: throw Util.missingProperty("id", "orderId", reader),
        tableName = tableName ?: throw Util.missingProperty("tableName", "tableNum", reader),
        pax = pax ?: throw Util.missingProperty("pax", "peopleNum", reader),
        memberId = memberId,
        memberName = memberName,
        memberMsg = memberMsg,
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader)
    )
  }

  /**
   * Every name is written in the same order as the options list, and the three member fields are
   * passed to the nullable adapter even when they are null.
   */
  override fun toJson(writer: JsonWriter, value_: Detail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.id)
    writer.name("tableNum")
    stringAdapter.toJson(writer, value_.tableName)
    writer.name("peopleNum")
    intAdapter.toJson(writer, value_.pax)
    writer.name("member")
    nullableStringAdapter.toJson(writer, value_.memberId)
    writer.name("memberName")
    nullableStringAdapter.toJson(writer, value_.memberName)
    writer.name("memberMsg")
    nullableStringAdapter.toJson(writer, value_.memberMsg)
    writer.name("startTime")
    localDateTimeAtISO8601DateTimeStringAdapter.toJson(writer, value_.startTime)
    writer.endObject()
  }
}
