/*
 * Reads and writes V1CouponResponse as a JSON object with the keys result and msg. fromJson
 * accepts the fields in any order by matching names against a prebuilt options table. It decodes
 * result through the Boolean adapter qualified by @BooleanInt, decodes msg through the plain
 * String adapter, and skips unknown keys. Both fields must be present and non-null, and toJson
 * writes them back in a fixed order.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.fenletor.pos.model.adapter.BooleanInt

class V1CouponResponseJsonAdapter(moshi: Moshi) : JsonAdapter<V1CouponResponse>() {
    /**
     * The index order here defines the 0 and 1 cases in fromJson, so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "msg")
    /**
     * getFieldJsonQualifierAnnotations reads this field's qualifier, and that is how Moshi returns
     * the 1/0 Boolean adapter instead of its default one.
     */
    @field:BooleanInt
    private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            Types.getFieldJsonQualifierAnnotations(this.javaClass, "booleanAtBooleanIntAdapter"), "isSuccess")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "msg")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "V1CouponResponse" + ")"
    }

    override fun fromJson(reader: JsonReader): V1CouponResponse {
        var isSuccess: Boolean? = null
        var msg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and such a key is skipped along
            // with its value. If a key appears twice, its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    isSuccess = booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
                            "result", reader)
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which raises missingProperty here.
        // An explicit JSON null has already failed above with unexpectedNull.
        return V1CouponResponse(
                isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "result", reader),
                msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: V1CouponResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAtBooleanIntAdapter.toJson(writer, value_.isSuccess)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }
}
