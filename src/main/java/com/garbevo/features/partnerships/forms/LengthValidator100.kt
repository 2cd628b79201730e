/*
 * Requires a non-blank String of at most 100 characters, and sets or clears the length error only
 * after the blank check has passed.
 */
package com.garbevo.features.partnerships.forms

import com.garbevo.R

internal object LengthValidator100 : (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        (value as? String).let { text ->
            text != null && !text.isBlank()
        }.also { isValid ->
            if (!isValid) return false
        }
        // The return inside the inline also block leaves invoke for null, non-String or blank
        // values, so this cast holds here, and those values fail with errorId untouched.
        val stringValue = value as String
        // Exactly 100 characters passes, while 101 sets the length error.
        val validLength = stringValue.length <= 100
        if (validLength) {
            field.errorId = 0
        } else {
            field.errorId = R.string.aetna_registration_field_error_length_100
        }
        return validLength
    }
}
