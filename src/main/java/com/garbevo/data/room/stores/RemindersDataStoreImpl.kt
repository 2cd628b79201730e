/*
 * Stores and reads reminders through the reminders() accessor of RemindersDatabase, converting
 * ReminderEntry to and from ReminderEntity with two private extensions. Reads and deletes select
 * by profile id and take any number of ids as a vararg.
 */
package com.garbevo.data.room.stores

import com.garbevo.data.RemindersDataStore
import com.garbevo.data.entries.ReminderEntry
import com.garbevo.data.room.db.RemindersDatabase
import com.garbevo.data.room.entities.ReminderEntity
import javax.inject.Inject

class RemindersDataStoreImpl @Inject constructor(val database: RemindersDatabase) :
    RemindersDataStore {

    override fun getReminders(vararg profileId: Long): List<ReminderEntry> =
        database.reminders().getReminders(profileId.toTypedArray()).map { it.toEntry() }

    override fun getReminder(entryId: Long): ReminderEntry? =
        database.reminders().getReminder(entryId)?.toEntry()

    override fun insertReminder(reminder: ReminderEntry) {
        database.reminders().insert(reminder.toEntity())
    }

    override fun deleteReminders(vararg profileId: Long) {
        database.reminders().deleteReminders(profileId.toTypedArray())
    }

    /**
     * An id of 0 is written as null, and every other field is copied one to one.
     */
    private fun ReminderEntry.toEntity(): ReminderEntity = ReminderEntity(
        id = if (id == 0L) null else id,
        profileId = profileId,
        readingId = readingId,
        delay = delay,
        type = type,
        triggerTimestamp = triggerTimestamp,
        triedMedication = triedMedication
    )

    /**
     * Every column except triedMedication is asserted non-null and throws NullPointerException
     * when missing. A null triedMedication reads as false.
     */
    private fun ReminderEntity.toEntry(): ReminderEntry = ReminderEntry(
        id = id!!,
        profileId = profileId!!,
        readingId = readingId!!,
        delay = delay!!,
        triggerTimestamp = triggerTimestamp!!,
        type = type!!,
        triedMedication = triedMedication ?: false
    )
}
