/*
 * Converts sub-item objects between JSON and V1Menu.SubItem with Moshi, using the same pattern as
 * the Option adapter: read into local variables, then construct. The code property uses the JSON
 * key subitemCode both when matching input keys and when writing output, while error calls also
 * pass the property name code. Only code, name1 and individualPrint are required; unlike in
 * Option, unitPrice is optional.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class V1Menu_SubItemJsonAdapter(moshi: Moshi) : JsonAdapter<V1Menu.SubItem>() {

    /**
     * Index order must match the when branches in fromJson, so subitemCode is 0 and unitPrice is
     * 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subitemCode",
        "name1", "name2", "name3", "namek", "printer",
        "printerGroup", "individualPrint", "holdKitchenPrinter", "unitPrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "name2")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "individualPrint")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(), "holdKitchenPrinter")

    /**
     * The boxed Int adapter lets unitPrice be absent or null, whereas an Option's unitPrice is
     * read through a non-nullable Int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "unitPrice")

    override fun toString(): String {
        return "GeneratedJsonAdapter(V1Menu.SubItem)"
    }

    /**
     * Keys not in the table, such as a stray color, hit branch -1 and are skipped, and duplicate
     * keys overwrite earlier values. For
     * {"subitemCode":"S1","name1":"Extra","individualPrint":false}, the result has code S1, name1
     * Extra, individualPrint false and every nullable property null.
     */
    override fun fromJson(reader: JsonReader): V1Menu.SubItem {
        reader.beginObject()

        var code: String? = null
        var name1: String? = null
        var name2: String? = null
        var name3: String? = null
        var namek: String? = null
        var printer: String? = null
        var printerGroup: String? = null
        var individualPrint: Boolean? = null
        var holdKitchenPrinter: Boolean? = null
        var unitPrice: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Both the property name code and the JSON name subitemCode are passed to the
                    // error, so it can identify the field either way.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "subitemCode", reader
                    )
                }
                1 -> {
                    name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name1",
                        "name1", reader
                    )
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
                    printer = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    printerGroup = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    individualPrint = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("individualPrint", "individualPrint", reader)
                }
                8 -> {
                    holdKitchenPrinter = nullableBooleanAdapter.fromJson(reader)
                }
                9 -> {
                    unitPrice = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the three required fields are checked here. unitPrice and the other nullable values
        // pass through unchanged, so a missing unitPrice yields null rather than an error.
        return V1Menu.SubItem(
            code = code ?: throw Util.missingProperty("code", "subitemCode", reader),
            name1 = name1 ?: throw Util.missingProperty("name1", "name1", reader),
            name2 = name2,
            name3 = name3,
            namek = namek,
            printer = printer,
            printerGroup = printerGroup,
            individualPrint = individualPrint ?: throw Util.missingProperty("individualPrint", "individualPrint", reader),
            holdKitchenPrinter = holdKitchenPrinter,
            unitPrice = unitPrice
        )
    }

    /**
     * Writes the same keys fromJson reads, putting code back under subitemCode so this adapter can
     * read its own output. Nullable values are written as null or omitted, depending on the
     * writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value_: V1Menu.SubItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subitemCode")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name1")
        stringAdapter.toJson(writer, value_.name1)
        writer.name("name2")
        nullableStringAdapter.toJson(writer, value_.name2)
        writer.name("name3")
        nullableStringAdapter.toJson(writer, value_.name3)
        writer.name("namek")
        nullableStringAdapter.toJson(writer, value_.namek)
        writer.name("printer")
        nullableStringAdapter.toJson(writer, value_.printer)
        writer.name("printerGroup")
        nullableStringAdapter.toJson(writer, value_.printerGroup)
        writer.name("individualPrint")
        booleanAdapter.toJson(writer, value_.individualPrint)
        writer.name("holdKitchenPrinter")
        nullableBooleanAdapter.toJson(writer, value_.holdKitchenPrinter)
        writer.name("unitPrice")
        nullableIntAdapter.toJson(writer, value_.unitPrice)
        writer.endObject()
    }
}
