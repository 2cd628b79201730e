/*
 * Accepts any non-null value and never touches errorId.
 */
package com.garbevo.features.partnerships.forms

internal object NonNullValidator : (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        return value != null
    }

}
