/*
 * Converts a MasterTable to and from JSON with Moshi, mapping the JSON key "label" to name and
 * "zone" to zoneId. fromJson requires label, status and zone, while groupCode may be absent or
 * null and then stays null; unknown keys are skipped. toJson always writes all four keys in the
 * same order.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.ITable
import com.fenletor.pos.model.v1.V1LoadTableSchemaResponse.Zone.MasterTable

internal class V1LoadTableSchemaResponse_Zone_MasterTableJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MasterTable>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "status", "zone",
                                                                  "groupCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val statusAdapter: JsonAdapter<ITable.Status> = moshi.adapter(ITable.Status::class.java,
      emptySet(), "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "zoneId")

  /**
   * Kept apart from stringAdapter because fromJson treats their results differently: a null from
   * stringAdapter throws, while a null from this one is stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "groupCode")

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("V1LoadTableSchemaResponse.Zone.MasterTable")
      .append(')') }

  override fun fromJson(reader: JsonReader): MasterTable {
    var name: String? = null
    var status: ITable.Status? = null
    var zoneId: Int? = null
    var groupCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "label", reader)
        }
        1 -> {
          status = statusAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("status", "status", reader)
        }
        2 -> {
          zoneId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zone",
              reader)
        }
        // There is no null check here, so {"groupCode": null} and an object with no groupCode key
        // both give groupCode = null.
        3 -> groupCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Example: {"label":"T1","zone":3} gets through the loop, then fails at status with
    // missingProperty("status","status") because that key never appeared.
    reader.endObject()
    return MasterTable(
        name = name ?: throw Util.missingProperty("name", "label", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zone", reader),
        groupCode = groupCode
    )
  }

  /**
   * groupCode is passed even when null; whether the key then appears in the output depends on how
   * the writer handles nulls.
   */
  override fun toJson(writer: JsonWriter, value_: MasterTable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.name)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("zone")
    intAdapter.toJson(writer, value_.zoneId)
    writer.name("groupCode")
    nullableStringAdapter.toJson(writer, value_.groupCode)
    writer.endObject()
  }
}
