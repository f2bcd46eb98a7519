/*
 * Converts V1SaveTableOrderResponse to and from JSON through Moshi, handing the single "result"
 * field to a V1Result adapter taken from the given Moshi instance. Reading keeps the last "result"
 * seen and skips all other names, while writing emits exactly that one field.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class V1SaveTableOrderResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<V1SaveTableOrderResponse>() {
  /**
   * Index 0 is the fromJson branch for "result"; any other name selects -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val v1ResultAdapter: JsonAdapter<V1Result> =
      moshi.adapter(V1Result::class.java, emptySet(), "result")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("V1SaveTableOrderResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): V1SaveTableOrderResponse {
    var result: V1Result? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = v1ResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, whereas an explicit null already threw inside the loop, so the
    // two cases fail with different messages.
    return V1SaveTableOrderResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: V1SaveTableOrderResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    v1ResultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
