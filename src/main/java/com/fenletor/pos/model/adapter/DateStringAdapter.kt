/*
 * Converts LocalDate values marked @DateString to and from yyyy-MM-dd strings. One shared
 * formatter handles both directions, so written text parses back to the same date.
 */
package com.fenletor.pos.model.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class DateStringAdapter {
    private val formatter : DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
    @ToJson
    fun toJson(@DateString value: LocalDate) : String {
        return formatter.format(value)
    }

    @FromJson
    @DateString
    fun fromJson(value: String) : LocalDate? {
        // Text that does not match the pattern, such as a slash-separated date, yields null rather
        // than throwing, so callers must handle a missing date.
        return try {
            LocalDate.parse(value, formatter)
        } catch (e: Exception) {
            null
        }
    }
}
