/*
 * Converts Booleans marked @BooleanInt to and from JSON integers: true is written as 1 and false
 * as 0.
 */
package com.fenletor.pos.model.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BooleanIntAdapter {
    @ToJson
    fun toJson(@BooleanInt value: Boolean) : Int {
        return when (value) {
            true -> 1
            else -> 0
        }
    }

    @FromJson
    @BooleanInt
    fun fromJson(value: Int) : Boolean {
        // Only an exact 1 reads as true, so 0, 2 and -1 all read as false.
        return value == 1
    }
}
