/*
 * Converts V1Menu.Modifier to and from JSON with Moshi, using the keys code, name1 to name3,
 * namek, show, modifierGroupCode and the lowercase "unitprice" for the unitPrice property.
 * fromJson gathers values into nullable locals as keys arrive in any order, then builds the object
 * after the closing brace. Seven fields are required and non-null, while namek alone may be absent
 * or JSON null. toJson writes all eight keys in fixed order, so its output can be read back by
 * fromJson. Four delegate adapters are resolved from the Moshi instance once, at construction.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class V1Menu_ModifierJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<V1Menu.Modifier>() {
    public override fun toString(): kotlin.String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("V1Menu.Modifier").append(')')
        }

    /**
     * Branch numbers in fromJson are positions in this list, for example "unitprice" is 7.
     * Matching is exact, so a camel-case "unitPrice" key in the input falls to -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name1", "name2",
        "name3", "namek", "show", "modifierGroupCode", "unitprice")

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    /**
     * Only namek goes through this nullable adapter. Every other string uses stringAdapter and
     * rejects null.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(String::class.java, emptySet(), "namek")

    private val booleanAdapter: JsonAdapter<kotlin.Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "show")

    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(Int::class.java, emptySet(),
        "unitPrice")

    public override fun fromJson(reader: JsonReader): V1Menu.Modifier {
        var code: kotlin.String? = null
        var name1: kotlin.String? = null
        var name2: kotlin.String? = null
        var name3: kotlin.String? = null
        // namek has no later missing-key check, so it stays null when the key is absent.
        var namek: kotlin.String? = null
        var show: kotlin.Boolean? = null
        var modifierGroupCode: kotlin.String? = null
        var unitPrice: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)

                1 -> name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name1",
                    "name1", reader)

                2 -> name2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name2",
                    "name2", reader)

                3 -> name3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name3",
                    "name3", reader)

                // No null check here, so {"namek": null} and a missing "namek" both give a null
                // namek.
                4 -> namek = nullableStringAdapter.fromJson(reader)
                5 -> show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show",
                    "show", reader)

                // "modifierGroupCode" is also the key that ModifierGroup's adapter reads into its
                // code property.
                6 -> modifierGroupCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifierGroupCode",
                                "modifierGroupCode", reader)

                // The error message carries both spellings, unitPrice for the property and
                // unitprice for the JSON key.
                7 -> unitPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitPrice",
                        "unitprice", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their whole value, nested structures
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key never seen throws missingProperty. For example, a modifier lacking
        // "show" fails even though namek may be left out.
        return V1Menu.Modifier(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name1 = name1 ?: throw Util.missingProperty("name1", "name1", reader),
            name2 = name2 ?: throw Util.missingProperty("name2", "name2", reader),
            name3 = name3 ?: throw Util.missingProperty("name3", "name3", reader),
            namek = namek,
            show = show ?: throw Util.missingProperty("show", "show", reader),
            modifierGroupCode = modifierGroupCode
                    ?: throw Util.missingProperty("modifierGroupCode", "modifierGroupCode", reader),
            unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitprice", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: V1Menu.Modifier?) {
        // Nullable values need the nullSafe wrapper; this adapter throws on null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name1")
        stringAdapter.toJson(writer, value_.name1)
        writer.name("name2")
        stringAdapter.toJson(writer, value_.name2)
        writer.name("name3")
        stringAdapter.toJson(writer, value_.name3)
        writer.name("namek")
        // When namek is null, the key is written as JSON null or dropped, depending on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.namek)
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.name("modifierGroupCode")
        stringAdapter.toJson(writer, value_.modifierGroupCode)
        // This is written lowercase to match the key that fromJson expects, so a round trip keeps
        // unitPrice.
        writer.name("unitprice")
        intAdapter.toJson(writer, value_.unitPrice)
        writer.endObject()
    }
}
