/*
 * Shows a read-only summary of a medication reminder and passes taps on its edit control to the
 * listener. bind reads the repeat interval, repeat count and start time from the item, using zero
 * for any missing value. getReminderSummary then formats these values into the displayed text.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garbevo.R

class ItemMedicationReminderViewHolder(itemView: View) :
    ItemViewHolder(itemView) {
    @BindView(R.id.reminder_title)
    lateinit var reminderTitle: TextView

    @BindView(R.id.reminder_summary)
    lateinit var reminderSummary: TextView
    override fun bind(item: Item) {
        super.bind(item)
        val repeatInterval = item.medicationEntry?.repeatInterval ?: 0L
        val repeatCount = item.medicationEntry?.maxRepeatCount ?: 0
        val timestamp = item.timestamp?.timeInMillis ?: 0L
        reminderSummary.text = getReminderSummary(repeatInterval, repeatCount, timestamp)
    }

    private fun getReminderSummary(repeatInterval: Long, repeatCount: Int, startTs: Long): String {
        // Interval is given in milliseconds; shown in whole hours
        val repeatIntervalHours = (repeatInterval / 3600000L).toInt()
        val reminderCountStr: String = itemView.resources.getQuantityString(
            R.plurals.med_reminders_alarm_count, repeatCount, repeatCount
        )
        val startTimeStr: String = timeFormatAmPm.format(startTs)
        // Integer division rounds down. For example, 5400000 ms gives 1 hour and the full
        // sentence, while anything under 3600000 ms gives 0 and shows only the start time.
        return if (repeatIntervalHours == 0) {
            startTimeStr
        } else itemView.resources.getString(R.string.med_reminders_details, reminderCountStr, startTimeStr, repeatIntervalHours)
    }

    @OnClick(R.id.edit_medication_reminder)
    fun onClickEdit() {
        // Editing is left to the listener; this holder does not change the entry itself.
        listener.onItemClicked(item, adapterPosition)
    }

}
