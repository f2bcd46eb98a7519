/*
 * Holds a stock code with its quantity, which also sets an availability status.
 */
package com.fenletor.pos.model.v1

import com.squareup.moshi.JsonClass

/**
 * {
 *     "code": "",
 *     "qty": 0
 * }
 */
@JsonClass(generateAdapter = true)
data class V1StockItem(val code: String, val qty: Int) {

    /**
     * A positive qty gives Available and exactly -3 gives Preparing. Zero and every other negative
     * value give OutOfStock.
     */
    val status
        get() = when {
            qty > 0 -> Status.Available
            qty == -3 -> Status.Preparing
            else -> Status.OutOfStock
        }

    enum class Status { Available, Preparing, OutOfStock }
}
