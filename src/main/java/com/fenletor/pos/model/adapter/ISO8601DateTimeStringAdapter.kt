package com.fenletor.pos.model.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class ISO8601DateTimeStringAdapter {
    /**
     * 'Z' is literal text, so the UTC zone set here lets parsing produce a ZonedDateTime, and
     * formatting a zoned time writes it in UTC.
     */
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).withZone(ZoneOffset.UTC)
    @ToJson
    fun toJson(@ISO8601DateTimeString value: LocalDateTime): String {
        // Device time back to UTC, the reverse of fromJson.
        return formatter.format(value.atZone(ZoneId.systemDefault()))
    }

    @FromJson
    @ISO8601DateTimeString
    fun fromJson(value: String): LocalDateTime {
        // The UTC time is moved to device time, e.g. 10:00 becomes 18:00 at UTC+8. Bad text
        // throws.
        return ZonedDateTime.parse(value, formatter)
                .withZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime()
    }
}
