/*
 * Converts menu option objects between JSON and V1Menu.Option with Moshi, reading keys in any
 * order and writing them in one fixed order. Both directions share the per-type adapters built in
 * the constructor. fromJson matches each key against the options table, holds values in local
 * nullable variables, and builds the Option only after the whole object has been consumed. toJson
 * walks the properties and writes every key. Ten fields are required (code, name1, isDefault,
 * color, individualPrint, ogoMenu, oggoMenu, plu, unitPrice and show); the rest may be null or
 * absent.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class V1Menu_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<V1Menu.Option>() {

    /**
     * Key table matched by selectName. Each name's position is its branch number in fromJson, so
     * code is 0 and show is 16. Inserting or reordering a name here without renumbering the when
     * branches would send values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
        "name1", "name2", "name3", "namek", "isDefault",
        "color", "printer", "printerGroup", "individualPrint",
        "ogoMenu", "oggoMenu", "plu", "holdKitchenPrinter", "kds", "unitPrice",
        "show")

    /**
     * One adapter per value type and nullability, shared by every field of that type. Fields read
     * with the non-nullable adapters add their own null check in fromJson, while the nullable ones
     * pass JSON null through as Kotlin null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "name2")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "isDefault")

    /**
     * Boolean::class.javaObjectType requests the boxed Boolean adapter, so holdKitchenPrinter can
     * hold null, unlike isDefault and the other flags read through booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(), "holdKitchenPrinter")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "unitPrice")

    override fun toString(): String {
        return "GeneratedJsonAdapter(V1Menu.Option)"
    }

    /**
     * Reads one JSON object into an Option. Keys may arrive in any order, and a repeated key
     * overwrites the earlier value. There are two failure paths: a required key whose value reads
     * as null throws the unexpectedNull error at that point, and a required key that never appears
     * throws missingProperty when the Option is assembled.
     */
    override fun fromJson(reader: JsonReader): V1Menu.Option {
        reader.beginObject()

        var code: String? = null
        var name1: String? = null
        var name2: String? = null
        var name3: String? = null
        var namek: String? = null
        var isDefault: Boolean? = null
        var color: String? = null
        var printer: String? = null
        var printerGroup: String? = null
        var individualPrint: Boolean? = null
        var ogoMenu: Boolean? = null
        var oggoMenu: Boolean? = null
        var plu: String? = null
        var holdKitchenPrinter: Boolean? = null
        var kds: String? = null
        var unitPrice: Int? = null
        var show: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name1", "name1", reader)
                }
                2 -> {
                    name2 = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    name3 = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    namek = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
                }
                6 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                }
                7 -> {
                    printer = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    printerGroup = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    individualPrint = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("individualPrint", "individualPrint", reader)
                }
                10 -> {
                    ogoMenu = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ogoMenu", "ogoMenu", reader)
                }
                11 -> {
                    oggoMenu = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oggoMenu", "oggoMenu", reader)
                }
                12 -> {
                    plu = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plu", "plu", reader)
                }
                13 -> {
                    holdKitchenPrinter = nullableBooleanAdapter.fromJson(reader)
                }
                14 -> {
                    kds = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    // unitPrice goes through the non-nullable Int adapter plus a null check, so a
                    // null unitPrice is not accepted here, whereas the SubItem adapter accepts it
                    // as null.
                    unitPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitPrice", "unitPrice", reader)
                }
                16 -> {
                    show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nullable fields that were never set are passed as null, and each required one is checked
        // in argument order. For example, an object with every key except show passes the earlier
        // checks and throws missingProperty for show.
        return V1Menu.Option(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name1 = name1 ?: throw Util.missingProperty("name1", "name1", reader),
            name2 = name2,
            name3 = name3,
            namek = namek,
            isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
            printer = printer,
            printerGroup = printerGroup,
            individualPrint = individualPrint ?: throw Util.missingProperty("individualPrint", "individualPrint", reader),
            ogoMenu = ogoMenu ?: throw Util.missingProperty("ogoMenu", "ogoMenu", reader),
            oggoMenu = oggoMenu ?: throw Util.missingProperty("oggoMenu", "oggoMenu", reader),
            plu = plu ?: throw Util.missingProperty("plu", "plu", reader),
            holdKitchenPrinter = holdKitchenPrinter,
            kds = kds,
            unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader),
            show = show ?: throw Util.missingProperty("show", "show", reader)
        )
    }

    /**
     * Writes every property under its JSON key, in the same order as the options table. A null
     * Option is rejected rather than written as JSON null; callers that need that wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: V1Menu.Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name1")
        stringAdapter.toJson(writer, value_.name1)
        writer.name("name2")
        // Nullable properties still get their name written. A null value then becomes JSON null,
        // or the whole pair is dropped when the writer is not serializing nulls.
        nullableStringAdapter.toJson(writer, value_.name2)
        writer.name("name3")
        nullableStringAdapter.toJson(writer, value_.name3)
        writer.name("namek")
        nullableStringAdapter.toJson(writer, value_.namek)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("printer")
        nullableStringAdapter.toJson(writer, value_.printer)
        writer.name("printerGroup")
        nullableStringAdapter.toJson(writer, value_.printerGroup)
        writer.name("individualPrint")
        booleanAdapter.toJson(writer, value_.individualPrint)
        writer.name("ogoMenu")
        booleanAdapter.toJson(writer, value_.ogoMenu)
        writer.name("oggoMenu")
        booleanAdapter.toJson(writer, value_.oggoMenu)
        writer.name("plu")
        stringAdapter.toJson(writer, value_.plu)
        writer.name("holdKitchenPrinter")
        nullableBooleanAdapter.toJson(writer, value_.holdKitchenPrinter)
        writer.name("kds")
        nullableStringAdapter.toJson(writer, value_.kds)
        writer.name("unitPrice")
        intAdapter.toJson(writer, value_.unitPrice)
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.endObject()
    }
}
