/*
 * Contract for scheduling and cancelling the alarm of a reminder entry.
 */
package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.data.entries.ReminderEntry

interface ReminderScheduler {
    fun addReminder(entry: ReminderEntry)
    fun cancelReminder(entry: ReminderEntry)
}
