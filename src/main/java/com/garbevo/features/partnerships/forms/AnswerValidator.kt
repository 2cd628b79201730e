/*
 * Accepts only a String with at least two characters after trimming, clearing errorId on success
 * and setting the answer-length error otherwise.
 */
package com.garbevo.features.partnerships.forms

import com.garbevo.R

internal object AnswerValidator : (FormField, Any?) -> Boolean {

    override fun invoke(field: FormField, value: Any?): Boolean {
        // A null or non-String value gives a null length and fails, and " a " trims to length 1
        // and fails too.
        return (value as? String)?.trim()?.length.let {
            it != null && it >= 2
        }.also { isValid ->
            if (isValid) {
                field.errorId = 0
            } else {
                field.errorId = R.string.aetna_registration_answer_error_length
            }
        }
    }

}
