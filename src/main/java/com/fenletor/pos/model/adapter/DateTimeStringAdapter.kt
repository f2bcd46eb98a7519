/*
 * Converts LocalDateTime values marked @DateTimeString to and from space-separated yyyy-MM-dd
 * HH:mm:ss strings with no zone. One formatter serves both writing and reading.
 */
package com.fenletor.pos.model.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class DateTimeStringAdapter {
    /**
     * HH is the 24-hour field, and since the pattern has no fraction, any fraction of a second is
     * dropped on output.
     */
    private val formatter : DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    @ToJson
    fun toJson(@DateTimeString value: LocalDateTime) : String {
        return formatter.format(value)
    }

    @FromJson
    @DateTimeString
    fun fromJson(value: String) : LocalDateTime? {
        // Strings that lack seconds or use a 'T' separator fail to parse and come back as null
        // rather than raising an exception.
        return try {
            LocalDateTime.parse(value, formatter)
        } catch (e: Exception) {
            null
        }
    }
}
