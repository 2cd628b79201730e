/*
 * Accepts a non-null value only when its whole toString() matches Android's email pattern, and
 * never sets errorId.
 */
package com.garbevo.features.partnerships.forms

import android.util.Patterns

internal object EmailAddressValidator : (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value.toString()).matches()
    }

}
