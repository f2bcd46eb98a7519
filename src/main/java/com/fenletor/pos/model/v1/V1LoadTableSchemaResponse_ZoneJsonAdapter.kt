/*
 * Converts the Zone model to and from a JSON object with Moshi, passing each field to a child
 * adapter fetched from the Moshi instance at construction. fromJson reads keys in any order, keeps
 * each recognised value in a local and skips unknown keys. It builds the Zone only after the
 * object closes, so all five fields are required. Two JSON keys differ from the Kotlin properties:
 * "memberObject" feeds tables and "tableViewModel" feeds tableMap. toJson writes the same five
 * keys back in a fixed order.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.adapter.ISO8601DateTimeString
import com.fenletor.pos.model.v1.V1LoadTableSchemaResponse.Zone
import com.fenletor.pos.model.v1.V1LoadTableSchemaResponse.Zone.MasterTable
import com.fenletor.pos.model.v1.V1LoadTableSchemaResponse.Zone.TableDetail
import org.threeten.bp.LocalDateTime

internal class V1LoadTableSchemaResponse_ZoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Zone>() {
  /**
   * Each key's position here is the index selectName returns, so this order must match the when
   * branches in fromJson; inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "memberObject",
                                                                  "tableViewModel", "serverTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val arrayOfMasterTableAdapter: JsonAdapter<Array<MasterTable>> =
      moshi.adapter(Types.arrayOf(MasterTable::class.java), emptySet(), "tables")

  private val mapOfStringArrayOfTableDetailAdapter: JsonAdapter<Map<String,
      Array<TableDetail>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Types.arrayOf(TableDetail::class.java)), emptySet(), "tableMap")

  /**
   * The qualifier set is read by reflection from this property's own backing field, so the string
   * name below must stay identical to the property name. The annotation must also keep its field
   * target, or the lookup finds no qualifier and asks for an unqualified LocalDateTime adapter
   * instead.
   */
  @field:ISO8601DateTimeString
  private val localDateTimeAtISO8601DateTimeStringAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java,
      com.squareup.moshi.Types.getFieldJsonQualifierAnnotations(javaClass,
      "localDateTimeAtISO8601DateTimeStringAdapter"), "serverTime")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("V1LoadTableSchemaResponse.Zone").append(')') }

  /**
   * A JSON null for any key fails at once with unexpectedNull, which names both the property and
   * the JSON key. A key that never appears fails later with missingProperty. If a key repeats, the
   * later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Zone {
    var id: Int? = null
    var name: String? = null
    var tables: Array<MasterTable>? = null
    var tableMap: Map<String, Array<TableDetail>>? = null
    var serverTime: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          tables = arrayOfMasterTableAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tables", "memberObject", reader)
        }
        3 -> {
          tableMap = mapOfStringArrayOfTableDetailAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tableMap", "tableViewModel", reader)
        }
        4 -> {
          serverTime = localDateTimeAtISO8601DateTimeStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("serverTime", "serverTime", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required-field checks, so a missing field is reported only after
    // the whole object has been consumed.
    reader.endObject()
    return Zone(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        tables = tables ?: throw Util.missingProperty("tables", "memberObject", reader),
        tableMap = tableMap ?: throw Util.missingProperty("tableMap", "tableViewModel", reader),
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "serverTime", reader)
    )
  }

  /**
   * Writes the same key names that fromJson accepts, so output read back through this adapter
   * gives an equal set of fields.
   */
  override fun toJson(writer: JsonWriter, value_: Zone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("memberObject")
    arrayOfMasterTableAdapter.toJson(writer, value_.tables)
    writer.name("tableViewModel")
    mapOfStringArrayOfTableDetailAdapter.toJson(writer, value_.tableMap)
    writer.name("serverTime")
    localDateTimeAtISO8601DateTimeStringAdapter.toJson(writer, value_.serverTime)
    writer.endObject()
  }
}
