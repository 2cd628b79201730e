/*
 * Contract between code that edits medication entries and the code that sets the system alarms;
 * callers pass whole entries and never handle alarm details.
 */
package com.garbevo.features.illness_history.medication;

import com.garbevo.data.entries.MedicationEntry;

/**
 * Sets and clears the alarms of medication reminders. An entry has at most one pending alarm: the
 * occurrence given by its repeat count.
 */
public interface MedicationRemindersScheduler {

    /**
     * Sets the alarm for the entry's occurrence (entry.getTimestamp()), replacing any alarm the
     * entry had.
     */
    void addReminder(MedicationEntry entry);

    /**
     * Clears the entry's pending alarm; the implementation in this document does nothing when the
     * entry has none.
     */
    void cancelReminder(MedicationEntry entry);

    /**
     * Clears the alarms of every medication entry of the given profiles.
     */
    void cancelRemindersForProfiles(long... profileIds);
}
