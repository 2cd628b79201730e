/*
 * Accepts only a Long that is earlier than the current system time in milliseconds, and leaves
 * errorId unchanged.
 */
package com.garbevo.features.partnerships.forms

internal object BirthdayValidator: (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        return (value is Long) && (value < System.currentTimeMillis())
    }

}
