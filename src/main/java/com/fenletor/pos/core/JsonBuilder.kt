/*
 * Wraps an org.json JSONObject so that entries can be added from Kotlin pairs, with each value
 * dispatched by its runtime type. The vararg add sends numbers and arrays to the typed overloads,
 * which return the builder for chaining. A nested builder is stored as its inner JSONObject, and
 * unsupported values are dropped without error.
 */
package com.fenletor.pos.core

import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONObject

class JsonBuilder() {
    companion object {
        private val TAG = this::class.java.simpleName
    }

    val json: JSONObject = JSONObject()

    constructor(vararg pairs: Pair<String, Any?>) : this() {
        add(*pairs)
    }

    fun add(vararg pairs: Pair<String, Any?>) {
        pairs.forEach {
            it.second.run {
                // A null or unhandled value falls to the else branch, so its key is left out of
                // the JSON entirely.
                when (this) {
                    is String -> json.put(it.first, this)
                    is Number -> add(it.first, this)
                    is Boolean -> json.put(it.first, this)
                    is Array<*> -> add(it.first, this)
                    is JSONObject -> json.put(it.first, this)
                    is JSONArray -> json.put(it.first, this)
                    is JsonBuilder -> this@JsonBuilder.json.put(it.first, this.json)
                    else -> ""
                }
            }
        }
    }

    fun add(key: String, value: Number): JsonBuilder {
        // Other Number types, such as Short or BigDecimal, are only logged and are not stored.
        when (value) {
            is Int -> json.put(key, value)
            is Long -> json.put(key, value)
            is Float -> json.put(key, value)
            is Double -> json.put(key, value)

            else -> {
                Logger.t(TAG).w("key@$key pair invalid value@$value")
            }
        }

        return this
    }

    fun add(key: String, items: Array<*>): JsonBuilder {
        val array = JSONArray()

        items.forEach {
            // A nested builder is unwrapped to its JSONObject; other elements are put as-is, and
            // an element whose put fails is left out.
            when (it) {
                is String, is Long, is Int, is Boolean -> array.put(it)
                is JsonBuilder -> array.put(it.json)
                else -> try {
                    array.put(it)
                } catch (e: Exception) {
                }
            }
        }

        json.put(key, array)

        return this
    }

    override fun toString(): String {
        return json.toString()
    }
}
