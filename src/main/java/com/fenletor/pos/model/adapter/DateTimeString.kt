/*
 * Moshi qualifier that picks the yyyy-MM-dd HH:mm:ss LocalDateTime conversion.
 */
package com.fenletor.pos.model.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(value = AnnotationRetention.RUNTIME)
annotation class DateTimeString
