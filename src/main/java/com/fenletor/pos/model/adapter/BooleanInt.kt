/*
 * Moshi qualifier that sends a Boolean through the matching integer conversion methods.
 */
package com.fenletor.pos.model.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(value = AnnotationRetention.RUNTIME)
annotation class BooleanInt
