/*
 * Accepts every field and value unconditionally and leaves the field's errorId as it was.
 */
package com.garbevo.features.partnerships.forms

internal object AcceptAllValidatorTwo : (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        return true
    }
}
