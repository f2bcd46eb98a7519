/*
 * Stores ITable.Status in JSON as its enum ordinal and rebuilds it from an integer through
 * ITable.Status.init.
 */
package com.fenletor.pos.model.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.fenletor.pos.model.ITable

class TableStatusAdapter {
    @ToJson
    fun toJson(status: ITable.Status): Int {
        // The ordinal follows declaration order, so reordering the Status constants changes the
        // numbers written.
        return status.ordinal
    }

    @FromJson
    fun fromJson(value: Int): ITable.Status {
        return ITable.Status.init(value)
    }
}
