package com.garbevo.features.partnerships.forms

/**
 * A default validator that can be overridden by classes using this form.
 */
internal object DefaultFieldValidator : (FormField, Any?) -> Boolean {

    /**
     * Always true, so a field without its own validator is always valid.
     */
    override fun invoke(field: FormField, value: Any?): Boolean {
        return true
    }

}
