/*
 * Converts between JSON objects and V1Menu.Item values for Moshi, using the 24 keys in the options
 * table. Reading walks the object one key at a time and matches each name to a table position. It
 * sends the value to one of six per-type adapters, which are built once from the Moshi instance
 * and shared by every field, and keeps each result in a local var. The Item is built only after
 * the object closes, so required fields are checked after the whole object has been read. Writing
 * emits the same 24 keys in the table's order.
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
    "itemId": "de5310f2-7c4a-41ec-a1a5-9c799eba888e",
    "code": "00000402",
    "plu": "00000402",
    "name1": "Soft Drink",
    "name2": "",
    "name3": "",
    "namek": null,
    "color": "ffffff",
    "printer": null,
    "printerGroup": null,
    "serviceCharge": false,
    "discount": 0,
    "suspend": 0,
    "kds": null,
    "type": null,
    "goMenu": false,
    "individualPrint": false,
    "holdKitchenPrinter": null,
    "unitName1": "",
    "unitName2": null,
    "unitName3": null,
    "group": "6439a",
    "unitprice": 0,
    "show": true
    }
```
 */
class V1Menu_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<V1Menu.Item>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it: inserting or reordering a key shifts every later index. Names match
     * exactly, so "itemId" is the wire key for the id property and "unitprice" (lowercase p) is
     * the key for unitPrice.
     */
    private val options =
        JsonReader.Options.of(
            "itemId",
            "code",
            "plu",
            "name1",
            "name2",
            "name3",
            "namek",
            "color",
            "printer",
            "printerGroup",
            "serviceCharge",
            "discount",
            "suspend",
            "kds",
            "type",
            "goMenu",
            "individualPrint",
            "holdKitchenPrinter",
            "unitName1",
            "unitName2",
            "unitName3",
            "group",
            "unitprice",
            "show",
        )

    /**
     * The third argument only labels the error Moshi raises if it cannot find an adapter for the
     * type. Each adapter is shared by all fields of its type, so the label need not match the
     * field being read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name2")
    /**
     * The primitive types back the non-null Boolean and Int properties, and the object types on
     * the next lines back the nullable ones (suspend, holdKitchenPrinter).
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "serviceCharge")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "discount")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "suspend")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "holdKitchenPrinter")

    /**
     * The capacity 33 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 11
     * for "V1Menu.Item" and 1 for ")".
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("V1Menu.Item").append(')')
        }

    /**
     * Every local starts as null so a key that was never seen can be told apart from one that was.
     * A required key holding JSON null throws at once through unexpectedNull, and a required key
     * that never appears throws after the loop through missingProperty. Nullable fields end up
     * null whether absent or explicitly null, and no defaults are applied. A repeated key simply
     * overwrites, so its last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): V1Menu.Item {
        reader.beginObject()
        var id: String? = null
        var name2: String? = null
        var name3: String? = null
        var namek: String? = null
        var printer: String? = null
        var printerGroup: String? = null
        var serviceCharge: Boolean? = null
        var discount: Int? = null
        // Holds the "suspend" key. It is passed to the constructor's suspend parameter.
        var suspendInt: Int? = null
        var kds: String? = null
        var type: String? = null
        var goMenu: Boolean? = null
        var individualPrint: Boolean? = null
        var holdKitchenPrinter: Boolean? = null
        var unitName1: String? = null
        var unitName2: String? = null
        var unitName3: String? = null
        var group: String? = null
        var unitPrice: Int? = null
        var show: Boolean? = null
        var code: String? = null
        var plu: String? = null
        var name1: String? = null
        var color: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull takes the property name and then the JSON key, so a null
                // "itemId" is reported as property id, key itemId.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "itemId", reader)

                1 ->
                    code =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)

                2 ->
                    plu =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("plu", "plu", reader)

                3 ->
                    name1 =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name1", "name1", reader)

                // Nullable string fields accept JSON null as a value, with no check.
                4 -> name2 = nullableStringAdapter.fromJson(reader)
                5 -> name3 = nullableStringAdapter.fromJson(reader)
                6 -> namek = nullableStringAdapter.fromJson(reader)
                7 ->
                    color =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("color", "color", reader)

                8 -> printer = nullableStringAdapter.fromJson(reader)
                9 -> printerGroup = nullableStringAdapter.fromJson(reader)
                // The non-null Boolean and Int fields use the same pattern as the required
                // strings: explicit null is rejected instead of being stored.
                10 ->
                    serviceCharge =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("serviceCharge", "serviceCharge", reader)

                11 ->
                    discount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("discount", "discount", reader)

                12 -> suspendInt = nullableIntAdapter.fromJson(reader)
                13 -> kds = nullableStringAdapter.fromJson(reader)
                14 -> type = nullableStringAdapter.fromJson(reader)
                15 ->
                    goMenu =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("goMenu", "goMenu", reader)

                16 ->
                    individualPrint =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("individualPrint", "individualPrint", reader)

                17 -> holdKitchenPrinter = nullableBooleanAdapter.fromJson(reader)
                18 -> unitName1 = nullableStringAdapter.fromJson(reader)
                19 -> unitName2 = nullableStringAdapter.fromJson(reader)
                20 -> unitName3 = nullableStringAdapter.fromJson(reader)
                21 ->
                    group =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("group", "group", reader)

                22 ->
                    unitPrice =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unitPrice", "unitprice", reader)

                23 ->
                    show =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("show", "show", reader)

                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value (possibly a nested object or array) are skipped to keep the
                    // reader aligned. Unknown keys are therefore ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so an object missing several required keys
        // reports only the first. For example, if both code and color are absent, the error names
        // code.
        return V1Menu.Item(
            id = id ?: throw Util.missingProperty("id", "itemId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            plu = plu ?: throw Util.missingProperty("plu", "plu", reader),
            name1 = name1 ?: throw Util.missingProperty("name1", "name1", reader),
            name2 = name2,
            name3 = name3,
            namek = namek,
            color = color ?: throw Util.missingProperty("color", "color", reader),
            printer = printer,
            printerGroup = printerGroup,
            serviceCharge = serviceCharge ?: throw Util.missingProperty("serviceCharge", "serviceCharge", reader),
            discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
            suspend = suspendInt,
            kds = kds,
            type = type,
            goMenu = goMenu ?: throw Util.missingProperty("goMenu", "goMenu", reader),
            individualPrint = individualPrint ?: throw Util.missingProperty("individualPrint", "individualPrint", reader),
            holdKitchenPrinter = holdKitchenPrinter,
            unitName1 = unitName1,
            unitName2 = unitName2,
            unitName3 = unitName3,
            group = group ?: throw Util.missingProperty("group", "group", reader),
            unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitprice", reader),
            show = show ?: throw Util.missingProperty("show", "show", reader),
        )
    }

    /**
     * Writes all 24 keys in table order. Null nullable fields go through the nullable adapters, so
     * the writer's serializeNulls setting decides whether they appear as null or are dropped. Keys
     * that were skipped while reading are not written back.
     */
    override fun toJson(
        writer: JsonWriter,
        value: V1Menu.Item?,
    ) {
        // A null top-level value is refused here. A caller that must write null has to wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.id)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("plu")
        stringAdapter.toJson(writer, value.plu)
        writer.name("name1")
        stringAdapter.toJson(writer, value.name1)
        writer.name("name2")
        nullableStringAdapter.toJson(writer, value.name2)
        writer.name("name3")
        nullableStringAdapter.toJson(writer, value.name3)
        writer.name("namek")
        nullableStringAdapter.toJson(writer, value.namek)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("printer")
        nullableStringAdapter.toJson(writer, value.printer)
        writer.name("printerGroup")
        nullableStringAdapter.toJson(writer, value.printerGroup)
        writer.name("serviceCharge")
        booleanAdapter.toJson(writer, value.serviceCharge)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("suspend")
        nullableIntAdapter.toJson(writer, value.suspend)
        writer.name("kds")
        nullableStringAdapter.toJson(writer, value.kds)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("goMenu")
        booleanAdapter.toJson(writer, value.goMenu)
        writer.name("individualPrint")
        booleanAdapter.toJson(writer, value.individualPrint)
        writer.name("holdKitchenPrinter")
        nullableBooleanAdapter.toJson(writer, value.holdKitchenPrinter)
        writer.name("unitName1")
        nullableStringAdapter.toJson(writer, value.unitName1)
        writer.name("unitName2")
        nullableStringAdapter.toJson(writer, value.unitName2)
        writer.name("unitName3")
        nullableStringAdapter.toJson(writer, value.unitName3)
        writer.name("group")
        stringAdapter.toJson(writer, value.group)
        // The written key must match the "unitprice" spelling in options, or the output would not
        // read back into unitPrice.
        writer.name("unitprice")
        intAdapter.toJson(writer, value.unitPrice)
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.endObject()
    }
}
