/*
 * Accepts a non-null value only when its full toString() matches Form.ZIP_PATTERN_US, and never
 * sets errorId.
 */
package com.garbevo.features.partnerships.forms

internal object ZipValidator : (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        return value != null && Form.ZIP_PATTERN_US.matcher(value.toString()).matches()
    }

}
