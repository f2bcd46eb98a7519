/*
 * Closed set of singleton failure kinds, letting when-expressions be exhaustive.
 */
package com.fenletor.pos.core

sealed class Error {
    object Unknown : Error()
    object InvalidArguments : Error()
    object InvalidJSON : Error()
    object Timeout : Error()
}
