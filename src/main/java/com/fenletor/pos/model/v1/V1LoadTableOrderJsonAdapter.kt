/*
 * Moshi adapter that converts V1LoadTableOrder to and from a JSON object with the keys result and
 * order. fromJson reads keys in any order, skips unknown ones and builds the object only after
 * endObject, requiring result but letting orders stay null. toJson writes both keys, delegating
 * each value to the adapter resolved in the constructor.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [V1LoadTableOrder].
 */
class V1LoadTableOrderJsonAdapter(moshi: Moshi) : JsonAdapter<V1LoadTableOrder>() {
    /**
     * The indices 0 and 1 returned by selectName refer to this key order, so the when branches in
     * fromJson depend on it.
     */
    private val options = JsonReader.Options.of("result", "order")

    private val v1ResultAdapter = moshi.adapter<V1Result>(V1Result::class.java, emptySet(), "result")
    /**
     * The label orders is the property name passed along for error paths.
     */
    private val nullableArrayOfOrderAdapter = moshi.adapter<Array<V1LoadTableOrder.Order>>(
            Types.arrayOf(V1LoadTableOrder.Order::class.java),
            emptySet(),
            "orders")

    override fun fromJson(reader: JsonReader): V1LoadTableOrder {
        var result: V1Result? = null
        var orders: Array<V1LoadTableOrder.Order>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1; their name and value are both skipped so the loop stays
            // aligned.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for result fails here; a missing key fails after the
                    // loop instead.
                    result = v1ResultAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("result", "result", reader)
                }
                1 -> {
                    // Left null when the key is absent or its value is null.
                    orders = nullableArrayOfOrderAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"order":[]} reaches this point with result still null and throws
        // missingProperty.
        return if (result != null) {
            V1LoadTableOrder(result, orders)
        } else {
            throw Util.missingProperty("result", "result", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: V1LoadTableOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        v1ResultAdapter.toJson(writer, value_.result)
        writer.name("order")
        // Written under order, the same key fromJson reads back.
        nullableArrayOfOrderAdapter.toJson(writer, value_.orders)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact length: 21 characters for the prefix, 16 for the class name, 1
        // for the parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("V1LoadTableOrder").append(')')
        }
    }
}
