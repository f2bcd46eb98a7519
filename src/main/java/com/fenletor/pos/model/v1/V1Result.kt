/*
 * Maps result strings to constants through a lookup table built once, returning Error for any
 * string not matched exactly.
 */
package com.fenletor.pos.model.v1

enum class V1Result(val value:String) {
    OK("OK"),
    Locked("Locked"),
    Error("Error");
    companion object {
        private val values = mutableMapOf<String, V1Result>()
        init {
            V1Result.values().forEach { values[it.value] = it }
        }
        fun init(value: String) = values[value] ?: Error
    }
}
