/*
 * Removes every match of Form.PATTERN_NON_DIGIT from a String and requires 10 or 11 characters to
 * remain. Each kind of failure sets its own error id, and success clears it.
 */
package com.garbevo.features.partnerships.forms

import com.garbevo.R

internal object PhoneNumberValidator : (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        val phoneValue = value as? String
        if (phoneValue.isNullOrEmpty()) {
            field.errorId = R.string.default_edit_text_error
            return false
        }

        // phoneValue is smart-cast to a non-null String here because the isNullOrEmpty check above
        // has already returned.
        val number = Form.PATTERN_NON_DIGIT.toRegex().replace(phoneValue, "")

        // Input made only of removed characters leaves an empty string, and it gets the format
        // error instead of the length error.
        if (number.isNullOrBlank()) {
            field.errorId = R.string.aetna_registration_phone_error_format
            return false
        }

        return when {
            // With 10 or 11 characters kept the number passes, while 9 or 12 get the wrong-length
            // error.
            number.length != 10 && number.length != 11 -> {
                field.errorId = R.string.aetna_registration_phone_error_format_wrong_length
                false
            }
            else -> {
                field.errorId = 0
                true
            }
        }
    }

}
