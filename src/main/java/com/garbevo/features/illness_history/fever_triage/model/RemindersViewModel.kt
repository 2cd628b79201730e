/*
 * Declares adding a reminder for a profile reading, as an RxJava Observable of ReminderEntry.
 */
package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.data.entries.ReminderEntry

import rx.Observable

interface RemindersViewModel {
    fun addReminder(profileId: Long, readingId: Long, delay: Int, triedMedication: Boolean): Observable<ReminderEntry>
}
