/*
 * Moshi qualifier that picks the UTC ISO-8601 LocalDateTime conversion with milliseconds.
 */
package com.fenletor.pos.model.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ISO8601DateTimeString
