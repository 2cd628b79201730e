/*
 * Binds a FormField to a View through the R.id.field tag, then reads it back to set values, check
 * validity and pick an error message. EditText helpers show or clear that message on a grandparent
 * MaterialTextInputLayout. setField must run first, or value writes are dropped and checks fall
 * back to defaults.
 */
package com.garbevo.features.partnerships.forms

import android.support.design.widget.MaterialTextInputLayout
import android.view.View
import android.widget.EditText
import com.garbevo.R

fun View.setField(field: FormField) = setTag(R.id.field, field)

@JvmName("setFieldOf") fun setField(view: View, field: FormField) = view.setField(field)

@JvmName("setFieldValueOf") fun setFieldValue(view: View, value: Any?) = view.setFieldValue(value)

fun View.setFieldValue(value: Any?) {
    (getTag(R.id.field) as? FormField)?.value = value
}

/**
 * Views not VISIBLE or without a FormField tag count as valid.
 */
fun View.isFieldValid() = (visibility != View.VISIBLE) || (getTag(R.id.field) as? FormField)?.isValid() ?: true

fun View.getFieldErrorId() = (getTag(R.id.field) as? FormField)?.errorId ?: R.string.default_edit_text_error

fun EditText.showError() {
    // The MaterialTextInputLayout, if any, is the EditText's grandparent
    val inputLayout = this.parent.parent as? MaterialTextInputLayout
    var errorId = getFieldErrorId()
    // A zero errorId from the field falls back to the default message.
    if (errorId == 0) {
        errorId = R.string.default_edit_text_error
    }
    inputLayout?.showError(errorId)
}

fun EditText.clearError() {
    val inputLayout = this.parent.parent as? MaterialTextInputLayout
    inputLayout?.showError(0)
}

fun EditText.validate() = validate({ clearError() }, { showError() })

@JvmName("validateField") fun validate(editText: EditText) = editText.validate()

@JvmName("validateField") fun validate(view: View, onValid: () -> Unit, onError: () -> Unit) = view.validate(onValid, onError)

/**
 * Runs exactly one callback, then returns the same result.
 */
fun View.validate(onValid: () -> Unit = {}, onError: () -> Unit): Boolean {
    val isValid = isFieldValid()
    if (isValid) {
        onValid()
    } else {
        onError()
    }
    return isValid
}
