/*
 * Converts V1LoginResponse to and from a JSON object with keys success, staffName and
 * staffDetails. Delegate adapters for Boolean, String and V1StaffProfile are resolved once in the
 * constructor. fromJson gathers values into nullable locals while scanning keys and then builds
 * the response, and toJson writes the three keys in a fixed order. All three values are required
 * and non-null.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class V1LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<V1LoginResponse>() {
    /**
     * Indices 0 to 2 here are the selectName results that the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "staffName", "staffDetails")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "isSuccess"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "staffName"
        )

    /**
     * Nested staffDetails objects go to whatever adapter Moshi supplies for V1StaffProfile, so its
     * own field rules apply inside.
     */
    private val v1StaffProfileAdapter: JsonAdapter<V1StaffProfile> =
        moshi.adapter(
            V1StaffProfile::class.java,
            emptySet(),
            "profile"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(V1LoginResponse)"
    }

    /**
     * A JSON null for any key throws unexpectedNull at once, while an absent key is found only
     * after endObject; e.g. {"success":true,"staffName":"A"} reads fully and then fails with
     * missingProperty for profile.
     */
    override fun fromJson(reader: JsonReader): V1LoginResponse {
        var isSuccess: Boolean? = null
        var staffName: String? = null
        var profile: V1StaffProfile? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isSuccess =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "success", reader)
                1 -> staffName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staffName", "staffName", reader)
                2 -> profile =
                    v1StaffProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "staffDetails", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return V1LoginResponse(
            isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "success", reader),
            staffName = staffName ?: throw Util.missingProperty("staffName", "staffName", reader),
            profile = profile ?: throw Util.missingProperty("profile", "staffDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: V1LoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The isSuccess property is written under its JSON name success, matching the options
        // table so output reads back through fromJson.
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("staffName")
        stringAdapter.toJson(writer, value_.staffName)
        writer.name("staffDetails")
        v1StaffProfileAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }
}
