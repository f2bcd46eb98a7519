/*
 * Converts an order between a JSON object and V1LoadTableOrder.Order, mapping the JSON names
 * "header", "item" and "member" onto the properties detail, items and member. The work for each
 * property is handed to a Moshi adapter taken from the supplied Moshi instance. On reading,
 * "header" and "item" must both be present and non-null. "member" may be absent or null.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.Member

class V1LoadTableOrder_OrderJsonAdapter(moshi: Moshi) : JsonAdapter<V1LoadTableOrder.Order>() {
  /**
   * selectName returns a name's position in this list, so the order here must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "item", "member")

  private val detailAdapter: JsonAdapter<V1LoadTableOrder.Order.Detail> =
      moshi.adapter(V1LoadTableOrder.Order.Detail::class.java, emptySet(), "detail")

  private val arrayOfItemAdapter: JsonAdapter<Array<V1LoadTableOrder.Order.Item>> =
      moshi.adapter(Types.arrayOf(V1LoadTableOrder.Order.Item::class.java), emptySet(), "items")

  private val nullableMemberAdapter: JsonAdapter<Member?> =
      moshi.adapter(Member::class.java, emptySet(), "member")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("V1LoadTableOrder.Order").append(')') }

  /**
   * Fields are collected in any order, and a repeated name overwrites the earlier value. A null
   * "header" or "item" fails at once with unexpectedNull. An absent one fails with missingProperty
   * only after the whole object has been consumed.
   */
  override fun fromJson(reader: JsonReader): V1LoadTableOrder.Order {
    var detail: V1LoadTableOrder.Order.Detail? = null
    var items: Array<V1LoadTableOrder.Order.Item>? = null
    var member: Member? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            detail = detailAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("detail", "header", reader)
        }
        1 -> {
            items = arrayOfItemAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("items", "item", reader)
        }
        // No null check here, so a JSON null, or a missing key, leaves member as null in the
        // result.
        2 -> member = nullableMemberAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return V1LoadTableOrder.Order(
        detail = detail ?: throw Util.missingProperty("detail", "header", reader),
        items = items ?: throw Util.missingProperty("items", "item", reader),
        member = member
    )
  }

  /**
   * All three names are written in a fixed order, including "member" when its value is null.
   */
  override fun toJson(writer: JsonWriter, value_: V1LoadTableOrder.Order?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    detailAdapter.toJson(writer, value_.detail)
    writer.name("item")
    arrayOfItemAdapter.toJson(writer, value_.items)
    writer.name("member")
    nullableMemberAdapter.toJson(writer, value_.member)
    writer.endObject()
  }
}
