/*
 * Contract for a date-picker dialog reporting the chosen date as epoch milliseconds.
 */
package com.garbevo.widget

import android.content.Context
import java.util.Date

interface DialogProvider {
	fun getDate(context: Context, startDate: Long?, minDate: Date? = null, maxDate: Date? = null, onDateChanged: (Long) -> Unit)
}
