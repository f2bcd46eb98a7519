/*
 * Creates the Moshi instance used for JSON conversion, with six custom adapters registered on top
 * of Moshi's built-in ones.
 */
package com.fenletor.pos.ribs.initialize

import com.squareup.moshi.Moshi
import com.fenletor.pos.model.adapter.BooleanIntAdapter
import com.fenletor.pos.model.adapter.DateStringAdapter
import com.fenletor.pos.model.adapter.DateTimeStringAdapter
import com.fenletor.pos.model.adapter.ISO8601DateTimeStringAdapter
import com.fenletor.pos.model.adapter.TableStatusAdapter
import com.fenletor.pos.model.adapter.V1ResultAdapter

/** Builds Moshi. */
internal fun buildMoshi(): Moshi {
    // Moshi tries added adapters in the order they were added and before its built-ins, so if two
    // of them handle the same type, the earlier one wins.
    return Moshi.Builder()
        .add(ISO8601DateTimeStringAdapter())
        .add(DateTimeStringAdapter())
        .add(DateStringAdapter())
        .add(TableStatusAdapter())
        .add(V1ResultAdapter())
        .add(BooleanIntAdapter())
        .build()
}
