/*
 * Converts between JSON objects and V1Menu.KitchenMessage values for Moshi in the same way as the
 * item adapter: match five keys by position, keep the values in locals, build the message once the
 * object closes, and write the same five keys back in order. Here name2 and name3 are required,
 * and only namek may be null or absent.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class V1Menu_KitchenMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<V1Menu.KitchenMessage>() {
    /**
     * The order here fixes the indexes 0 to 4 used by the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("code", "name1", "name2", "name3", "namek")
    /**
     * Both adapters are typed String? and built the same way. Whether a field is required comes
     * only from the elvis throw after each read, not from which adapter it uses.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "code")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "namek")

    /**
     * The capacity 43 is 21 characters for "GeneratedJsonAdapter(", 21 for "V1Menu.KitchenMessage"
     * and 1 for ")".
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("V1Menu.KitchenMessage").append(')')
        }

    override fun fromJson(reader: JsonReader): V1Menu.KitchenMessage {
        reader.beginObject()
        var code: String? = null
        var name1: String? = null
        var name2: String? = null
        var name3: String? = null
        var namek: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    code =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

                1 ->
                    name1 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name1", "name1", reader)

                // For example, "name2": null throws unexpectedNull at once, while a name2 key that
                // never appears throws missingProperty after the loop.
                2 ->
                    name2 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name2", "name2", reader)

                3 ->
                    name3 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name3", "name3", reader)

                // namek takes JSON null or absence as null.
                4 -> namek = this.nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // The unmatched name and its whole value are both skipped, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in code, name1, name2, name3 order, and the first missing one is
        // the one reported.
        return V1Menu.KitchenMessage(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name1 = name1 ?: throw Util.missingProperty("name1", "name1", reader),
            name2 = name2 ?: throw Util.missingProperty("name2", "name2", reader),
            name3 = name3 ?: throw Util.missingProperty("name3", "name3", reader),
            namek = namek,
        )
    }

    /**
     * Writes all five keys, and namek follows the writer's null handling.
     */
    override fun toJson(
        writer: JsonWriter,
        value: V1Menu.KitchenMessage?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("name1")
        this.stringAdapter.toJson(writer, value.name1)
        writer.name("name2")
        this.stringAdapter.toJson(writer, value.name2)
        writer.name("name3")
        this.stringAdapter.toJson(writer, value.name3)
        writer.name("namek")
        this.nullableStringAdapter.toJson(writer, value.namek)
        writer.endObject()
    }
}
