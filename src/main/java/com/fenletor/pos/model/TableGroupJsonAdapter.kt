/*
 * Converts TableGroup to and from a JSON object using Moshi. The options table maps the four known
 * keys to indexes that fromJson matches by position, and one shared String adapter reads and
 * writes every field. fromJson gathers values into nullable locals. It rejects an explicit null as
 * soon as it is read, but rejects a missing key only after the object is closed. toJson writes all
 * four keys in a fixed order.
 */
package com.fenletor.pos.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TableGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TableGroup>() {
    /**
     * The index order here must match the when branches in fromJson: "code" is 0 and "name3" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name1", "name2", "name3")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("TableGroup").append(')').toString()

    override fun fromJson(reader: JsonReader): TableGroup {
        var code: String? = null
        var name1: String? = null
        var name2: String? = null
        var name3: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. A repeated key simply overwrites
            // the value read earlier.
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name1",
                        "name1", reader)
                2 -> name2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name2",
                        "name2", reader)
                3 -> name3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name3",
                        "name3", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing key is reported only once the whole
        // object has been read; for example, {"code":"A"} fails on name1.
        return TableGroup(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name1 = name1 ?: throw Util.missingProperty("name1", "name1", reader),
            name2 = name2 ?: throw Util.missingProperty("name2", "name2", reader),
            name3 = name3 ?: throw Util.missingProperty("name3", "name3", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TableGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is always written, in the same key order as options.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name1")
        stringAdapter.toJson(writer, value_.name1)
        writer.name("name2")
        stringAdapter.toJson(writer, value_.name2)
        writer.name("name3")
        stringAdapter.toJson(writer, value_.name3)
        writer.endObject()
    }
}
