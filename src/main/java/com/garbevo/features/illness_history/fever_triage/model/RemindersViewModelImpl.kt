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
                    // The id of -1 and zeroed fields are placeholders; whether insertReminder
                    // assigns an id back is not visible here.
                    val reminder = ReminderEntry(-1L, profileId, readingId, delay, 0L, 0, null, triedMedication)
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
