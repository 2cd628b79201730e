/*
 * Base for analytics payloads: a lazily created, insertion-ordered attribute map that subclasses
 * fill through the protected adders and callers read through attributes(). Date and Boolean
 * extensions turn values into the string forms used as attribute values, using shared US-locale
 * formatters.
 */
package com.garbevo.analytics.sdk

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

@SuppressLint("SimpleDateFormat")
open class ObjectAttributes() {
    private val attributes: MutableMap<String, Any?> by lazy {
        LinkedHashMap<String, Any?>()
    }

    protected fun addAttribute(key: String, value: Any?): Any? {
        // Replaces any earlier value for the same key and returns that earlier value, or null if
        // there was none.
        return attributes.put(key, value)
    }

    protected fun addAttributes(attrs: Map<String, Any?>) {
        attributes.putAll(attrs)
    }

    fun attributes(): Map<String, Any?> {
        // Returns the backing map itself, so later additions show through it.
        return attributes
    }

    companion object {
        val short by lazy {
            SimpleDateFormat("yyyy-MM-dd", Locale.US)
        }
        val long by lazy {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
        }
        val iso8601 by lazy {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.US)
        }
    }

    fun Date.dateOnlyAnalyticsString(): String {
        return short.format(this)
    }

    fun Date.analyticsString(): String {
        return long.format(this)
    }

    fun Date.iso8601String(): String {
        return iso8601.format(this)
    }

    fun Boolean.toOnOff(): String {
        if (this) {
            return "on"
        }
        return "off"
    }

    fun Boolean.toTrueFalse(): String {
        if (this) {
            return "true"
        }
        return "false"
    }

    fun Boolean.toYesNo(): String {
        if (this) {
            return "yes"
        }
        return "no"
    }
}
