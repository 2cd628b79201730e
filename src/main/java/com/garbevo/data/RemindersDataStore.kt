/*
 * Stores, deletes and looks up reminders.
 */
package com.garbevo.data

import com.garbevo.data.entries.ReminderEntry

interface RemindersDataStore {
    fun insertReminder(reminder: ReminderEntry)

    /**
     * vararg lets one call cover several profiles.
     */
    fun deleteReminders(vararg profileId: Long)

    fun getReminders(vararg profileId: Long): List<ReminderEntry>

    /**
     * Returns null when nothing matches entryId.
     */
    fun getReminder(entryId: Long): ReminderEntry?
}
