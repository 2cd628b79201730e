/*
 * Checks a password in three ordered steps: first that it is a String, then its length, then
 * Form.PATTERN_VALID_PASSWORD. It stops at the first failing step and sets that step's error id.
 */
package com.garbevo.features.partnerships.forms

import com.garbevo.R

internal object PasswordValidator : (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        (value as? String).let { text ->
            text != null
        }.also { isValid ->
            if (!isValid) {
                field.errorId = R.string.default_edit_text_error
                return false
            }
        }
        val text = value as? String ?: return false

        // Seven characters fail here before the pattern is tried, while eight or more move on to
        // the pattern check.
        val isLengthValid = (text.length >= 8)
        if (!isLengthValid) {
            field.errorId = R.string.aetna_registration_password_error_length
            return false
        }

        val isValidFormat = Form.PATTERN_VALID_PASSWORD.matcher(text).matches()
        if (!isValidFormat) {
            field.errorId = R.string.aetna_registration_password_error_invalid
            return false
        }

        // This line is reached only when every check has passed, so an error left from an earlier
        // attempt is cleared.
        field.errorId = 0
        return true
    }

}
