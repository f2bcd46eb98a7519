/*
 * Sealed outcome holding either a Success response or a Failure error.
 */
package com.fenletor.pos.core

sealed class Result<out Success, out Failure> {
    data class Success<Success>(val response: Success) : Result<Success, Nothing>()
    data class Failure<Failure>(val error: Failure) : Result<Nothing, Failure>()
}
