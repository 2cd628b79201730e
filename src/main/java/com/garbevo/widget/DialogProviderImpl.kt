/*
 * Shows a custom date-picker dialog and passes the picked day to a callback as epoch milliseconds
 * at local midnight. The public getDate builds and shows the dialog, looks up its views, and
 * styles them through styleDatePicker, which sets the starting day and the bounds. Only the OK
 * button calls the callback, converting the picker fields with the private getDate.
 */
package com.garbevo.widget

import android.app.AlertDialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import com.garbevo.R
import com.garbevo.utils.GarbevoDateUtils
import com.garbevo.utils.UIStyler
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class DialogProviderImpl @Inject constructor() : DialogProvider {

	override fun getDate(context: Context, startDate: Long?, minDate: Date?, maxDate: Date?, onDateChanged: (Long) -> Unit) {

		val dialog = AlertDialog.Builder(context)
				.setView(R.layout.view_date_picker)
				.create()

		// Window features must be requested before the dialog installs its content, which happens
		// on show.
		dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

		// The views from setView are only inflated once the dialog is shown, so the findViewById
		// calls below must come after this.
		dialog.show()

		val layout = dialog.findViewById<ViewGroup>(R.id.datePickerLayout)
		val datePicker = dialog.findViewById<DatePicker>(R.id.date_picker)
		val cancelButton = dialog.findViewById<Button>(R.id.cancel)
		val okButton = dialog.findViewById<Button>(R.id.ok)

		UIStyler.applyCustomFont(layout, UIStyler.getFontForTag("RB-R"))

		styleDatePicker(datePicker, startDate, minDate, maxDate)

		okButton.setOnClickListener {
			val year = datePicker.year
			val month = datePicker.month
			onDateChanged(
					getDate(
							year,
							month,
							datePicker.dayOfMonth
					).time
			)
			dialog.dismiss()
		}
		cancelButton.setOnClickListener {
			dialog.dismiss()
		}
	}

	private fun styleDatePicker(datePicker: DatePicker, startDate: Long?, minDate: Date?, maxDate: Date?) {
		val cal = Calendar.getInstance()
		if (startDate != null && startDate != 0L) {
			// A nonzero start date opens the picker one millisecond after it; null or 0 falls back
			// to the first day of the year.
			cal.timeInMillis = startDate + 1
		} else {
			cal.timeInMillis = GarbevoDateUtils.firstDayOfYear().timeInMillis
		}

		datePicker.init(cal.get(Calendar.YEAR), cal
				.get(Calendar.MONTH), cal
				.get(Calendar.DAY_OF_MONTH)) { _, _, _, _ -> }

		if (minDate != null) {
			datePicker.minDate = minDate.time
		} else {
			val cal = Calendar.getInstance()
			// With no minDate, the earliest selectable day is the same moment 125 years ago.
			cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 125)
			datePicker.minDate = cal.timeInMillis
		}

		if (maxDate != null) {
			datePicker.maxDate = maxDate.time
		} else {
			val cal = Calendar.getInstance()
			// With no maxDate, the latest selectable day is nine months from now.
			cal.add(Calendar.MONTH, 9)
			datePicker.maxDate = cal.timeInMillis
		}
	}

	private fun getDate(year: Int, month: Int, day: Int): Date {
		val calendar = Calendar.getInstance()
		// The month is zero-based, as DatePicker reports it, and time fields are cleared to local
		// midnight.
		calendar.set(year, month, day, 0, 0, 0)
		calendar.set(Calendar.MILLISECOND, 0)
		val date = calendar.time

		return date
	}
}
