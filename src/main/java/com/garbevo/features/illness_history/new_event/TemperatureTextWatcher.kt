/*
 * setTemperature writes into editText. If this watcher is attached to that same field, the write
 * also passes through afterTextChanged and reaches the listener. Input is trimmed, and a comma is
 * taken as the decimal point before parsing.
 */
package com.garbevo.features.illness_history.new_event

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

/**
 * Watches a temperature field: reports an empty field through onEmpty and a typed number through
 * onValueUpdated. Text that is not a number yet (e.g. ".") reports nothing.
 */
class TemperatureTextWatcher(private val editText: EditText, private val listener: Listener) : TextWatcher {

    interface Listener {
        fun onEmpty()

        fun onValueUpdated(value: Float)
    }

    /**
     * Shows the value with one decimal; 0 or less stands for "no value" and empties the field.
     */
    fun setTemperature(value: Float) {
        // Locale.US keeps a point as the separator, so 37.44 shows as "37.4" and 38 shows as
        // "38.0".
        editText.setText(if (value > 0) String.format(Locale.US, "%.1f", value) else "")
        // Moves the cursor after the last character so that typing continues at the end.
        editText.setSelection(editText.text.length)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Example: " 38,5 " becomes "38.5", which parses to 38.5.
        val text = s?.toString()?.trim()?.replace(',', '.')
        if (text.isNullOrEmpty()) {
            listener.onEmpty()
            return
        }
        // toFloatOrNull gives null for partial input such as "." or "-", so nothing is reported
        // until the text parses.
        text.toFloatOrNull()?.let { listener.onValueUpdated(it) }
    }
}
