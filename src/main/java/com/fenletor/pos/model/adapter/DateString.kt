/*
 * Moshi qualifier that picks the yyyy-MM-dd LocalDate conversion.
 */
package com.fenletor.pos.model.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(value = AnnotationRetention.RUNTIME)
annotation class DateString
