package com.garbevo.features.illness_history.fever_triage.model

import android.content.Context
import com.garbevo.data.DataStore
import com.garbevo.data.RemindersDataStore
import com.garbevo.data.entries.ReminderEntry
import javax.inject.Inject
import rx.Observable

class RemindersViewModelImpl @Inject constructor() : RemindersViewModel {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var reminderScheduler: ReminderScheduler

    @Inject
    lateinit var remindersDataStore: RemindersDataStore


    override fun addReminder(profileId: Long, readingId: Long, delay: Int, triedMedication: Boolean): Observable<ReminderEntry> {
        return  Observable
                .fromCallable {
                    // An id of 0 lets the store assign one; the trigger time (delay hours from now)
                    // and the temperature type come from the entry's defaults.
                    val reminder = ReminderEntry(0L, profileId, readingId, delay, triedMedication = triedMedication)
                    remindersDataStore.insertReminder(reminder)
                    reminder
                }
                .map {
                    // Scheduling runs after the insert in the same chain, so a failed insert
                    // reaches the subscriber as an error and nothing is scheduled.
                    reminderScheduler.addReminder(it)
                    it
                }
    }
}
