/*
 * Converts V1StaffProfile to and from a JSON object with "staffId" (the profile's id) and "name"
 * keys. fromJson reads both keys through one String adapter and builds the profile only after the
 * object closes. toJson writes the same keys in a fixed order. Unknown keys are skipped, while
 * null or absent values raise errors.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * {
 *     "staffId": "",
 *     "name": ""
 * }
 * ```
 */
class V1StaffProfileJsonAdapter(moshi: Moshi) : JsonAdapter<V1StaffProfile>() {

    /**
     * selectName returns each key's index here, so 0 is "staffId" and 1 is "name". Reordering
     * these keys would send values to the wrong when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("staffId", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun toString(): String = StringBuilder(36)
        .append("GeneratedJsonAdapter(")
        .append("V1StaffProfile")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): V1StaffProfile {
        reader.beginObject()
        var staffId: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    staffId = stringAdapter.fromJson(reader)
                    if (staffId == null) {
                        // A JSON null fails at once and is reported as property "id" under the
                        // JSON name "staffId".
                        throw Util.unexpectedNull("id", "staffId", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                -1 -> {
                    // An unknown key has both its name and value skipped, so
                    // {"staffId":"7","x":1,"name":"A"} still yields id "7" and name "A".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. A key that never appeared fails here, after the
        // whole object has been consumed.
        if (staffId == null) {
            throw Util.missingProperty("id", "staffId", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        return V1StaffProfile(staffId, name)
    }

    override fun toJson(writer: JsonWriter, value_: V1StaffProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("staffId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
