/*
 * Converts V1LoadTableOrder.Order.Item values to and from JSON objects through Moshi. Reading
 * walks the object's keys and matches each one by position against options. It reads the value
 * through one of five delegate adapters into a local nullable variable, then builds the Item and
 * throws when a required key was absent or null. Writing emits all sixteen keys in a fixed order.
 * The delegate adapters are fetched once from the Moshi instance at construction and shared by
 * both directions.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class V1LoadTableOrder_Order_ItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<V1LoadTableOrder.Order.Item>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so any reordering or
   * insertion must be mirrored there. The JSON key "staff" feeds the staffName property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "optionGroupCode", "type",
      "desc1", "desc2", "desc3", "qty", "unitPrice", "amount", "voidIndex", "voidRemark", "staff",
      "index", "serviceCharge", "customName", "couponId")

  /**
   * Used for required text keys. If it returns null, fromJson raises unexpectedNull naming the
   * key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Shared by the optional text keys desc1 to desc3, staff, customName and couponId, whose null
   * values are kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "desc1")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "qty")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "unitPrice")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "serviceCharge")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("V1LoadTableOrder.Order.Item").append(')') }

  /**
   * Keys may arrive in any order. A repeated key overwrites the value read earlier, so the last
   * occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): V1LoadTableOrder.Order.Item {
    reader.beginObject()
    var code: String? = null
    var optionGroupCode: String? = null
    var type: String? = null
    var desc1: String? = null
    var desc2: String? = null
    var desc3: String? = null
    var qty: Int? = null
    var unitPrice: Float? = null
    var amount: Float? = null
    var voidIndex: Int? = null
    var voidRemark: String? = null
    var staffName: String? = null
    var index: Int? = null
    var serviceCharge: Boolean? = null
    var customName: String? = null
    var couponId: String? = null
    while (reader.hasNext()) {
      // selectName yields the matching options index, or -1 for a key that is not listed.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> optionGroupCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionGroupCode",
            "optionGroupCode", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> desc1 = nullableStringAdapter.fromJson(reader)
        4 -> desc2 = nullableStringAdapter.fromJson(reader)
        5 -> desc3 = nullableStringAdapter.fromJson(reader)
        6 -> qty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qty", "qty", reader)
        7 -> unitPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitPrice",
            "unitPrice", reader)
        8 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        9 -> voidIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voidIndex",
            "voidIndex", reader)
        10 -> voidRemark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voidRemark",
            "voidRemark", reader)
        11 -> staffName = nullableStringAdapter.fromJson(reader)
        12 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        13 -> serviceCharge = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceCharge",
            "serviceCharge", reader)
        14 -> customName = nullableStringAdapter.fromJson(reader)
        15 -> couponId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    // The required-field checks run only after the whole object is consumed. An object lacking
    // "qty" is read to its end and then fails with missingProperty for qty.
    reader.endObject()
    // Arguments are evaluated in written order. For {"code":"A1"}, code passes and optionGroupCode
    // is the first check to throw. The optional fields desc1 to desc3, staffName, customName and
    // couponId pass through unchecked.
    return V1LoadTableOrder.Order.Item(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        optionGroupCode = optionGroupCode ?: throw Util.missingProperty("optionGroupCode",
            "optionGroupCode", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        desc1 = desc1,
        desc2 = desc2,
        desc3 = desc3,
        qty = qty ?: throw Util.missingProperty("qty", "qty", reader),
        unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        voidIndex = voidIndex ?: throw Util.missingProperty("voidIndex", "voidIndex", reader),
        voidRemark = voidRemark ?: throw Util.missingProperty("voidRemark", "voidRemark", reader),
        staffName = staffName,
        index = index ?: throw Util.missingProperty("index", "index", reader),
        serviceCharge = serviceCharge ?: throw Util.missingProperty("serviceCharge",
            "serviceCharge", reader),
        customName = customName,
        couponId = couponId
    )
  }

  /**
   * Every key is written, including optional ones holding null. Whether such a name is kept in the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: V1LoadTableOrder.Order.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("optionGroupCode")
    stringAdapter.toJson(writer, value_.optionGroupCode)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("desc1")
    nullableStringAdapter.toJson(writer, value_.desc1)
    writer.name("desc2")
    nullableStringAdapter.toJson(writer, value_.desc2)
    writer.name("desc3")
    nullableStringAdapter.toJson(writer, value_.desc3)
    writer.name("qty")
    intAdapter.toJson(writer, value_.qty)
    writer.name("unitPrice")
    floatAdapter.toJson(writer, value_.unitPrice)
    writer.name("amount")
    floatAdapter.toJson(writer, value_.amount)
    writer.name("voidIndex")
    intAdapter.toJson(writer, value_.voidIndex)
    writer.name("voidRemark")
    stringAdapter.toJson(writer, value_.voidRemark)
    // staffName is written under "staff", the same key fromJson reads, so a round trip preserves
    // it.
    writer.name("staff")
    nullableStringAdapter.toJson(writer, value_.staffName)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.name("serviceCharge")
    booleanAdapter.toJson(writer, value_.serviceCharge)
    writer.name("customName")
    nullableStringAdapter.toJson(writer, value_.customName)
    writer.name("couponId")
    nullableStringAdapter.toJson(writer, value_.couponId)
    writer.endObject()
  }
}
