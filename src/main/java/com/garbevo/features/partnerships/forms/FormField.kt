/*
 * Holds one form input's id, its current value and an error string resource id, and runs its
 * validator on demand.
 */
package com.garbevo.features.partnerships.forms

import java.text.DateFormat

data class FormField(
    val id: Int,
    var value: Any? = null,
    private val validator: (FormField, Any?) -> Boolean = DefaultFieldValidator,
    var errorId: Int = 0
) {

    /**
     * The validator is given this field as well as its value, so it can set errorId as a side
     * effect.
     */
    fun isValid(): Boolean {
        return validator(this, value)
    }

    fun asString(): String? {
        return value?.toString()
    }

    /**
     * DateFormat.format throws for values other than a Date or Number.
     */
    fun asDate(dateFormat: DateFormat): String? {
        return value?.let {
            dateFormat.format(it)
        }
    }

    fun asLong(): Long? {
        return value as? Long
    }

}
