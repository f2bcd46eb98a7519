/*
 * Converts between JSON and V1LoadTableSchemaResponse for Moshi. fromJson matches each key against
 * a fixed options table and hands its array to a delegate adapter, then builds the response once
 * both keys have been seen. toJson writes the same two keys in order.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.TableGroup

class V1LoadTableSchemaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<V1LoadTableSchemaResponse>() {
    /**
     * selectName returns 0 for "scene" and 1 for "group", which are the indexes the when branches
     * match on.
     */
    private val options = JsonReader.Options.of("scene", "group")
    /**
     * Built once from the Moshi instance. The last argument names the property in error messages.
     */
    private val arrayOfZoneAdapter = moshi.adapter<Array<V1LoadTableSchemaResponse.Zone>>(
            Types.arrayOf(V1LoadTableSchemaResponse.Zone::class.java), emptySet(), "zones")
    private val arrayOfTableGroupAdapter = moshi.adapter<Array<TableGroup>>(
            Types.arrayOf(TableGroup::class.java), emptySet(), "groups")

    override fun toString(): String {
        return StringBuilder(47).apply {
            append("GeneratedJsonAdapter(").append("V1LoadTableSchemaResponse").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): V1LoadTableSchemaResponse {
        // Stays null until its key is read, so a missing key can be detected. A repeated key
        // overwrites the earlier value.
        var zones: Array<V1LoadTableSchemaResponse.Zone>? = null
        var groups: Array<TableGroup>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    zones = arrayOfZoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zones",
                            "scene", reader)
                }
                1 -> {
                    groups = arrayOfTableGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "groups", "group", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input {"scene": []} passes the loop but throws here because "groups" is
        // missing. An explicit null throws earlier, inside its branch.
        return V1LoadTableSchemaResponse(
                zones = zones ?: throw Util.missingProperty("zones", "scene", reader),
                groups = groups ?: throw Util.missingProperty("groups", "group", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: V1LoadTableSchemaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scene")
        arrayOfZoneAdapter.toJson(writer, value.zones)
        writer.name("group")
        arrayOfTableGroupAdapter.toJson(writer, value.groups)
        writer.endObject()
    }
}
