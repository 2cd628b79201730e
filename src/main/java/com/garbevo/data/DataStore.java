/*
 * Declares the persistence contract for temperature reading entries and user profiles, covering
 * creation, field-by-field updates, deletion, queries by profile, time, id or server id, and the
 * sync bookkeeping of sync state, skip flags and server ids. Entries may belong to no profile
 * until they are assigned or saved to one. The instance handed out by the module's
 * provideDataStore is built from a RoomDataStore.
 */
package com.garbevo.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.features.user_profiles.UserProfileWeight;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.server_api.reading_v2.ReadingType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface DataStore {

    long saveReadingEntry(ReadingEntry entry);

    long createReadingEntry(ReadingEntry entry);

    /**
     * The symptoms list may be null here, unlike in the four-argument overload, which carries no
     * nullability mark.
     */
    void updateReadingEntry(long entryId, long profileId, float temperature, @Nullable List<Symptom> symptoms, String note, String diagnosisId, UUID uuid);

    void updateReadingEntry(ReadingEntry entry);

    /**
     * Stores the reading type together with the value, so a temperature change also records what
     * kind of reading it is.
     */
    void updateTemperature(long entryId, float temperature, ReadingType readingType);

    void updateReadingEntry(long entryId, long profileId, float temperature, List<Symptom> symptoms);

    void updateSymptoms(long entryId, List<Symptom> symptoms);

    void updateDiagnosisId(long entryId, String diagnosisId);

    void updateNote(long entryId, String note);

    /**
     * The sync state, skip-sync flags and server id setters below together record an entry's or
     * profile's sync position; they change no reading data.
     */
    void updateReadingEntrySyncState(long entryId, SyncState syncState);

    void updateProfileSyncState(long profileId, SyncState syncState);

    void deleteReadingEntry(long entryId);

    @Nullable
    ReadingEntry getReadingEntry(long entryId);

    /**
     * Overload trap: getReadingEntriesForProfile(p, 3L, 7) matches the sinceMillis and maxResults
     * form, because an int third argument fits it without varargs. Pass long ids or an array to
     * reach this one.
     */
    List<ReadingEntry> getReadingEntriesForProfile(long profileId, long... entryIds);

    List<ReadingEntry> getReadingEntriesForProfileSince(long profileId, long sinceMillis);

    List<ReadingEntry> getReadingsById(long... entryIds);

    List<ReadingEntry> getUnsyncedReadingEntriesForProfile(long profileId);

    @Nullable
    ReadingEntry getMostRecentFeverEntry(long profileId);

    /**
     * Takes no profile id, so unlike the overload above its parameters do not limit it to one
     * profile.
     */
    @Nullable
    ReadingEntry getMostRecentFeverEntry();

    boolean hasReadingEntries(float minTemp, long profileId);

    @Nullable
    ReadingEntry getMostRecentSymptomEntry(long profileId);

    @Nullable
    ReadingEntry getMostRecentSymptomEntry();

    List<ReadingEntry> getReadingEntriesForProfile(long profileId, long sinceMillis, int maxResults);

    /**
     * includeProcessed selects whether entries already passed to markUnassignedReadingsAsProcessed
     * are also returned; the count methods below take the same flag.
     */
    List<ReadingEntry> getUnassignedReadingEntries(boolean includeProcessed);

    List<ReadingEntry> getUnassignedReadingsSince(long minTimeMillis, boolean includeProcessed);

    List<ReadingEntry> getUnassignedReadingsById(long... entryIds);

    @Nullable
    ReadingEntry getLatestTemperatureEntryForProfile(long profileId);

    int getUnassignedEntriesCount(boolean includeProcessed);

    /**
     * Marks reading entries as processed.
     */
    int markUnassignedReadingsAsProcessed(long... readingIds);

    int getUnassignedEntriesCountSince(long timestamp, boolean includeProcessed);

    void deleteAllReadingEntriesForUser(long user_id);
    //Profiles

    long createProfile(String name, long dateOfBirthMillis, Gender gender, String email, SyncState syncState);

    long createProfile(String name, long dateOfBirthMillis, Gender gender, String email, String imageFilePath, SyncState syncState);

    void updateProfile(long profileId, String name, long dateOfBirthMillis, Gender gender, String email);

    void updateProfile(UserProfileV2 profile);

    void deleteProfile(long profileId);

    @NonNull
    List<UserProfileV2> getActiveProfiles();

    @NonNull
    List<UserProfileV2> getProfilesIncludingInactive();

    @NonNull
    int getActiveProfilesCount();

    boolean isProfileActive(long profileId);

    UserProfileV2 getProfileById(long profileId);

    LongSparseArray<UserProfileV2> getActiveProfilesById(long... profileIds);

    /**
     * @return The profile, or null if none exists
     */
    @Nullable
    UserProfileV2 getProfileByServerId(String serverId);

    /**
     * The ids arrive as longs while the returned map is keyed by String server id.
     */
    Map<String, UserProfileV2> getActiveProfilesByServerId(long... serverIds);

    /**
     * All active profiles, keyed by server id; the form Kotlin callers read as a property.
     */
    default Map<String, UserProfileV2> getActiveProfilesByServerId() {
        // The explicit empty array is what selects the varargs overload; a bare
        // getActiveProfilesByServerId() call here would resolve to this method itself and recurse
        // without end.
        return getActiveProfilesByServerId(new long[0]);
    }

    void setReadingEntrySkipSync(long entryId, boolean syncSkipped);

    void setProfileSkipSync(long profileId, boolean syncSkipped);

    void setReadingEntryServerId(long entryId, String serverId);

    void setProfileServerId(long profileId, String serverId);

    /**
     * Moves entries from one profile id to another, while saveEntriesToProfile below acts only on
     * the listed entry ids.
     */
    void assignEntries(long fromProfileId, long toProfileId);

    /**
     * allowMove governs entries that already belong to a profile; ids come last as varargs.
     */
    void saveEntriesToProfile(long targetProfileId, boolean allowMove, long... entryIds);

    long createDefaultProfile();

    void updateImage(long profileId, String imageUrl, String imagePath);

    UserProfileWeight getMostRecentProfileWeight(long profileId);

    int getReadingEntryCount(long profileId);

    int getSharableEntriesCount(long profileId , long sinceTimestamp);

    /**
     * Weight must be given while height, in inches, may be null.
     */
    void insertProfileWeightRange(long profileId, @NonNull Float weight, @Nullable Float heightInches);

    @Nullable
    UserProfileV2 getDefaultProfile();
}
