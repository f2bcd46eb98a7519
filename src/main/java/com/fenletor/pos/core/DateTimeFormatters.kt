/*
 * Builds locale-bound date formatters once for reuse.
 */
package com.fenletor.pos.core

import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

class DateTimeFormatters(locale: Locale) {
    val dateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", locale)
    val date: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
    /**
     * Must be assigned before its first read, or access throws.
     */
    lateinit var monthDay: DateTimeFormatter
}
