package com.ralvato.extensions

/**
 * A value that may be absent, for streams that cannot carry null (RxJava 2).
 */
sealed class Optional<out T : Any>

data class Some<out T : Any>(val value: T) : Optional<T>()

object None : Optional<Nothing>()

fun <T : Any> T?.asOptional(): Optional<T> = if (this == null) None else Some(this)

fun <T : Any> Optional<T>.getValue(): T? = when (this) {
    is Some -> value
    is None -> null
}
