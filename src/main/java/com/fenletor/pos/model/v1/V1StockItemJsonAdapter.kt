/*
 * Converts V1StockItem to and from a JSON object with a string "code" and an integer "qty".
 * fromJson accepts the keys in any order and skips unknown ones. It constructs the item only after
 * the object closes and both values are present. toJson always writes "code" then "qty". A null
 * value or a missing key ends parsing with an error.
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
 *     "code": "",
 *     "qty": 0
 * }
 * ```
 */
class V1StockItemJsonAdapter(moshi: Moshi) : JsonAdapter<V1StockItem>() {

    /**
     * Index 0 selects the code branch in fromJson and index 1 selects the qty branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "qty")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )
    /**
     * qty gets its own Int adapter, while code uses the String adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "qty"
    )

    override fun toString(): String = StringBuilder(33)
        .append("GeneratedJsonAdapter(")
        .append("V1StockItem")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): V1StockItem {
        reader.beginObject()
        var code: String? = null
        // These nullable locals record whether each key has been seen, and a later duplicate key
        // overwrites the earlier value.
        var qty: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    qty = intAdapter.fromJson(reader)
                    if (qty == null) {
                        throw Util.unexpectedNull("qty", "qty", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, so {"qty":5} fails on code even though qty parsed.
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (qty == null) {
            throw Util.missingProperty("qty", "qty", reader)
        }
        return V1StockItem(code, qty)
    }

    override fun toJson(writer: JsonWriter, value_: V1StockItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("qty")
        intAdapter.toJson(writer, value_.qty)
        writer.endObject()
    }
}
