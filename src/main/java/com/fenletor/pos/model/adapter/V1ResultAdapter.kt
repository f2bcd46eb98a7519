/*
 * Carries V1Result in JSON as a plain string: writing uses its toString, and reading passes the
 * text to V1Result.init.
 */
package com.fenletor.pos.model.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.fenletor.pos.model.v1.V1Result

class V1ResultAdapter {
    @ToJson
    fun toJson(value: V1Result) : String {
        return value.toString()
    }

    @FromJson
    fun fromJson(value: String) : V1Result {
        return V1Result.init(value)
    }
}
