/*
 * Converts V1Menu.ModifierGroup to and from JSON with Moshi. It maps the keys "modifierGroupCode"
 * and "modifierGroupName1" to "modifierGroupName3" onto the properties code and name1 to name3,
 * while goMenu, seq and maxQty keep their own names. fromJson reads keys in any order into
 * nullable locals and builds the object only after the closing brace, so all seven fields are
 * required and none may be JSON null. toJson writes the same seven keys in a fixed order through
 * three delegate adapters taken from the Moshi instance at construction.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class V1Menu_ModifierGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<V1Menu.ModifierGroup>() {
    public override fun toString(): kotlin.String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("V1Menu.ModifierGroup").append(')')
        }

    /**
     * selectName in fromJson returns a key's position in this list as its branch number, so "seq"
     * arrives as 5. Reordering the list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("modifierGroupCode",
        "modifierGroupName1", "modifierGroupName2", "modifierGroupName3", "goMenu", "seq", "maxQty")

    /**
     * This string adapter is shared by code and all three names, and the int adapter below serves
     * both seq and maxQty.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    private val booleanAdapter: JsonAdapter<kotlin.Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "goMenu")

    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(Int::class.java, emptySet(),
        "seq")

    public override fun fromJson(reader: JsonReader): V1Menu.ModifierGroup {
        // Each local starts null, which lets the final constructor call tell a key that never
        // appeared apart from one that was read.
        var code: kotlin.String? = null
        var name1: kotlin.String? = null
        var name2: kotlin.String? = null
        var name3: kotlin.String? = null
        var goMenu: kotlin.Boolean? = null
        var seq: kotlin.Int? = null
        var maxQty: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. Keys not in
            // options give -1.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, and the message names both the property and
                // the JSON key. For example, {"modifierGroupCode": null} fails with
                // code/modifierGroupCode.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "modifierGroupCode", reader)

                1 -> name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name1",
                    "modifierGroupName1", reader)

                2 -> name2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name2",
                    "modifierGroupName2", reader)

                3 -> name3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name3",
                    "modifierGroupName3", reader)

                4 -> goMenu = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goMenu",
                    "goMenu", reader)

                5 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq",
                    reader)

                6 -> maxQty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxQty",
                    "maxQty", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so
                    // extra keys in the input are tolerated.
                    reader.skipValue()
                }
            }
        }
        // Missing keys are checked only after the object is fully consumed.
        reader.endObject()
        // Any key never seen leaves its local null and throws missingProperty. An object with six
        // valid keys but no "maxQty" still fails.
        return V1Menu.ModifierGroup(
            code = code ?: throw Util.missingProperty("code", "modifierGroupCode", reader),
            name1 = name1 ?: throw Util.missingProperty("name1", "modifierGroupName1", reader),
            name2 = name2 ?: throw Util.missingProperty("name2", "modifierGroupName2", reader),
            name3 = name3 ?: throw Util.missingProperty("name3", "modifierGroupName3", reader),
            goMenu = goMenu ?: throw Util.missingProperty("goMenu", "goMenu", reader),
            seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
            maxQty = maxQty ?: throw Util.missingProperty("maxQty", "maxQty", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: V1Menu.ModifierGroup?) {
        // The adapter itself refuses a null value. Callers needing nullable output must use the
        // nullSafe wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always contains all seven keys, written in the same order as the options
        // list.
        writer.beginObject()
        writer.name("modifierGroupCode")
        stringAdapter.toJson(writer, value_.code)
        writer.name("modifierGroupName1")
        stringAdapter.toJson(writer, value_.name1)
        writer.name("modifierGroupName2")
        stringAdapter.toJson(writer, value_.name2)
        writer.name("modifierGroupName3")
        stringAdapter.toJson(writer, value_.name3)
        writer.name("goMenu")
        booleanAdapter.toJson(writer, value_.goMenu)
        writer.name("seq")
        intAdapter.toJson(writer, value_.seq)
        writer.name("maxQty")
        intAdapter.toJson(writer, value_.maxQty)
        writer.endObject()
    }
}
