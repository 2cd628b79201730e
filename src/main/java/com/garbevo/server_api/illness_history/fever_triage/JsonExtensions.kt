/*
 * Gson extension functions turn a JsonElement into a typed value and return null instead of
 * throwing on JSON null, shapes they do not handle, or any exception. toObject and toList send
 * primitives through toPrimitive, which passes numbers on to toNumber, while objects and arrays go
 * to Gson, a fresh default instance unless one is given.
 */
package com.garbevo.server_api.illness_history.fever_triage

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import java.lang.reflect.Type

/**
 * Arrays give null here; only objects reach Gson.
 */
fun <T> JsonElement.toObject(type: Class<T>, gson: Gson = Gson()): T? =
        try {
            when {
                this == JsonNull.INSTANCE -> null
                this.isJsonPrimitive -> this.toPrimitive(type)
                this.isJsonObject -> gson.fromJson(this, type)
                else -> null
            }
        } catch (e: Exception) {
            null
        }

inline fun <reified T> JsonElement.toObject(gson: Gson = Gson()): T? = toObject(T::class.java, gson)

// A single primitive or object is wrapped into a one-element list
fun <T> JsonElement.toList(type: Class<T>, gson: Gson = Gson(), listType: Type): List<T>? =
        try {
            when {
                this == JsonNull.INSTANCE -> null
                this.isJsonPrimitive -> this.toPrimitive(type)?.let { listOf(it) }
                this.isJsonObject -> this.toObject(type, gson)?.let { listOf(it) }
                // Gson parses arrays with listType rather than type, so listType must describe a
                // List of T.
                this.isJsonArray -> gson.fromJson<List<T>>(this, listType)
                else -> null
            }
        } catch (e: Exception) {
            null
        }

@Suppress("UNCHECKED_CAST")
fun <T> JsonElement.toPrimitive(type: Class<T>): T? =
        try {
            val value = this.asJsonPrimitive
            when {
                // Boolean matches only when T accepts the primitive boolean class or is the boxed
                // Boolean class.
                value.isBoolean && (type == Boolean::class.javaObjectType || type.isAssignableFrom(Boolean::class.javaPrimitiveType!!)) -> value.asBoolean as T
                value.isNumber -> this.toNumber(type)
                // Unlike the numeric and boolean checks, an Any or CharSequence target also takes
                // the string.
                value.isString && type.isAssignableFrom(String::class.java) -> value.asString as T
                else -> null
            }
        } catch (e: Exception) {
            null
        }

@Suppress("UNCHECKED_CAST")
private fun <T> JsonElement.toNumber(type: Class<T>): T? {
    val value = this.asJsonPrimitive
    val result: Any? = when {
        // A branch matches only the boxed class or that exact primitive, because isAssignableFrom
        // with a primitive argument holds for that primitive alone; Long, Number or Any targets
        // fall through to null.
        type == Int::class.javaObjectType || type.isAssignableFrom(Int::class.javaPrimitiveType!!) -> value.asInt
        type == Double::class.javaObjectType || type.isAssignableFrom(Double::class.javaPrimitiveType!!) -> value.asDouble
        type == Float::class.javaObjectType || type.isAssignableFrom(Float::class.javaPrimitiveType!!) -> value.asFloat
        else -> null
    }
    return result as T?
}
