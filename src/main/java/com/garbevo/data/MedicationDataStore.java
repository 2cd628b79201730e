/*
 * Declares storage for medication entries, their dosages and replies to medication reminders.
 * Entries are addressed by long ids and grouped by long profile ids. Their sync state is tracked
 * per entry through SyncState, optionally together with a UUID. Several methods take varargs of
 * ids so one call can cover many entries or profiles.
 */
package com.garbevo.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garbevo.data.entries.MedicationDosageEntry;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationReminderReply;
import com.garbevo.data.entries.SyncState;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface MedicationDataStore {
    /**
     * Returns a long, which callers can use as the id taken by the other entry methods.
     */
    long insertMedicationEntry(MedicationEntry medicationEntry);

    /**
     * Varargs: zero or more entry ids can be passed in one call.
     */
    void deleteMedicationEntry(long... schedule);

    MedicationEntry getMedicationEntry(long scheduleId);

    List<MedicationEntry> getMedicationEntriesForProfiles(long... profiles);

    List<MedicationEntry> getUnsyncedMedicationEntries(long profileId);

    void updateMedicationSyncState(long medicationId, SyncState syncState);

    /**
     * Same as the two-argument form, plus a UUID kpId that may be null.
     */
    void updateMedicationSyncState(long medicationId, SyncState syncState, @Nullable UUID kpId);

    void deleteMedicationEntriesForProfiles(long... profiles);

    /**
     * Argument order matters: the first profile id is the source and the second is the target, as
     * the names indicate.
     */
    void assignMedicationEntries(long lastProfileId, long profileId);

    void insertMedicationDosageEntry(MedicationDosageEntry dosageEntry);

    MedicationDosageEntry getDosage(long dosageId);

    /**
     * Looks up a dose for a profile and a non-null medication name at or after sinceUtc, a long
     * time value that is, by its name, in UTC.
     */
    MedicationDosageEntry getMostRecentDoseSince(long profileId, @NonNull String name, long sinceUtc);

    /**
     * The profile id comes first, followed by any number of entry ids to reassign.
     */
    void assignMedicationEntriesToProfile(long profileId, long... medicationEntryIds);

    /**
     * Replies for one entry, keyed by a Long that the method name calls a timestamp; getReply
     * takes the same value as reminderTimestamp.
     */
    Map<Long, MedicationReminderReply> getRepliesByTimestamp(long medicationEntryId);

    MedicationReminderReply getReply(long medicationEntryId, long reminderTimestamp);

    /**
     * Takes the whole entry instead of its id, records whether the dose was taken, and returns the
     * stored reply.
     */
    MedicationReminderReply insertMedicationReply(MedicationEntry medicationEntry, boolean taken);
}
