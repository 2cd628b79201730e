/*
 * Accepts any non-null value whose toString() is not blank according to StringUtils, so 0 passes
 * and "  " fails.
 */
package com.garbevo.features.partnerships.forms

import org.apache.commons.lang.StringUtils

internal object NonEmptyStringValidator : (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        return value != null && StringUtils.isNotBlank(value.toString())
    }

}
