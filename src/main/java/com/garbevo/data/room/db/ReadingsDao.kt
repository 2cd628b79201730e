/*
 * Stores and reads reading entries in the Room table readings: inserts, updates of single columns,
 * counts and lookups. Most reads hide rows whose sync_state is DELETE or DELETING and return
 * newest date first, so those two states act as a soft delete until a DELETE query removes the
 * row. Readings not yet tied to a profile sit under profile id -3 by default; the unassigned
 * queries skip MANUAL sources and can be narrowed to rows whose is_processed flag is not set. The
 * few concrete methods only choose between query variants, and sync code works through sync_state,
 * sync_date, server_id and flag_skip_sync.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.garbevo.data.entries.ReadingEntrySource
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.entities.ReadingEntryEntity
import com.garbevo.server_api.reading_v2.ReadingType
import java.util.UUID

/**
 * Room generates the body of every abstract method from its annotation; the concrete methods run
 * on top of those generated queries, so they must keep calling only declared queries.
 */
@Dao
abstract class ReadingsDao {

    /**
     * With REPLACE, a row whose key clashes with an existing one replaces it instead of failing;
     * the Long is the row id Room reports for the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReading(reading: ReadingEntryEntity): Long

    /**
     * Writes both columns together, so a null readingType clears the stored type rather than
     * keeping the old one.
     */
    @Query("UPDATE readings SET temperature = :temperature, reading_type = :readingType WHERE _id = :entryId")
    abstract fun updateTemperature(entryId: Long, temperature: Float, readingType: ReadingType?)

    /**
     * Touches only temperature, symptoms and profile; note and image columns keep their values,
     * unlike the seven-argument overload below.
     */
    @Query("UPDATE readings SET temperature = :temperature, symptoms = :symptomsValue, profile_id = :profileId WHERE _id = :entryId")
    abstract fun updateReadingEntry(entryId: Long, profileId: Long, temperature: Float, symptomsValue: String?)

    /**
     * Every argument is written as given, so passing null for note, imagePath or imageId clears
     * that column; image_caption is not part of this update.
     */
    @Query("UPDATE readings SET temperature = :temperature, symptoms = :symptomsValue, profile_id = :profileId, note = :note, image_id = :imageId, image_path = :imagePath WHERE _id = :entryId")
    abstract fun updateReadingEntry(entryId: Long, profileId: Long, temperature: Float, symptomsValue: String?, note: String?, imagePath: String?, imageId: UUID?)

    /**
     * Moves a single row by id; assignEntries below moves every row of a profile instead.
     */
    @Query("UPDATE readings SET profile_id = :toProfileId WHERE _id = :entryId")
    abstract fun assignEntry(entryId: Long, toProfileId: Long): Long

    /**
     * A null diagnosisId clears the link for that entry.
     */
    @Query("UPDATE readings SET diagnosis_id = :diagnosisId WHERE _id = :entryId")
    abstract fun updateDiagnosisId(entryId: Long, diagnosisId: String?)

    /**
     * Sets path and caption together; image_id is left as it was.
     */
    @Query("UPDATE readings SET image_path = :imagePath, image_caption = :imageCaption WHERE _id = :entryId")
    abstract fun updateImage(entryId: Long, imagePath: String?, imageCaption: String?)

    /**
     * A null note clears the stored text.
     */
    @Query("UPDATE readings SET note = :note WHERE _id = :entryId")
    abstract fun updateNote(entryId: Long, note: String?)

    /**
     * Whatever text is stored here is what the symptom queries test against empty text and the
     * literal [].
     */
    @Query("UPDATE readings SET symptoms = :symptoms WHERE _id = :entryId")
    abstract fun updateSymptoms(entryId: Long, symptoms: String?)

    /**
     * Each vararg id becomes one element of the IN list. Setting is_processed to 1 takes the rows
     * out of every Unprocessed query, which only match null or 0; the Int is the count of rows
     * changed.
     */
    @Query("UPDATE readings SET is_processed = 1 WHERE _id in (:entryIds)")
    abstract fun markEntriesAsProcessed(vararg entryIds: Long): Int

    /**
     * Room stores the Boolean as 1 or 0; getUnsyncedReadingEntriesForProfile only returns rows
     * with 0, so true keeps the entry out of that list.
     */
    @Query("UPDATE readings SET flag_skip_sync = :skipSync WHERE _id = :entryId")
    abstract fun setSkipSync(entryId: Long, skipSync: Boolean)

    /**
     * A null serverId clears the stored server reference.
     */
    @Query("UPDATE readings SET server_id = :serverId WHERE _id = :entryId")
    abstract fun setServerId(entryId: Long, serverId: String?)

    /**
     * Matches date exactly but temperature only strictly inside the bounds; the overload at the
     * end of the class builds those bounds around a single temperature.
     */
    @Query("SELECT count(_id) FROM readings WHERE date = :timestamp AND temperature > :minTemperature AND temperature < :maxTemperature")
    abstract fun readingEntriesCount(timestamp: Long, minTemperature: Float, maxTemperature: Float): Int

    /**
     * Returns the newest entry with a positive temperature for the profile, or null when none is
     * left once DELETE and DELETING rows are skipped.
     */
    @Query("SELECT * FROM readings WHERE profile_id = :profileId AND temperature > 0 AND sync_state not in (:excludedSyncStates) ORDER BY date DESC LIMIT 1")
    abstract fun getLastTemperatureEntryForProfile(
        profileId: Long,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): ReadingEntryEntity?

    @Query("SELECT * FROM readings WHERE reading_type = :readingType AND temperature >= :bottomLimit AND sync_state not in (:excludedSyncStates) ORDER BY date DESC LIMIT 1")
    abstract fun getMostRecentFeverEntry(
        readingType: ReadingType,
        bottomLimit: Float,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): ReadingEntryEntity?

    @Query("SELECT * FROM readings WHERE reading_type = :readingType AND temperature >= :bottomLimit AND source in (:readingEntrySources) AND sync_state not in (:excludedSyncStates) ORDER BY date DESC LIMIT 1")
    abstract fun getMostRecentFeverEntryFromSources(
        readingType: ReadingType,
        bottomLimit: Float,
        readingEntrySources: Array<com.garbevo.data.entries.ReadingEntrySource>,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): ReadingEntryEntity?

    /**
     *
     * @param unassignedProfileId profile id the unassigned readings are stored under, -3 by default
     */
    @Query("SELECT * FROM readings WHERE profile_id = :unassignedProfileId AND (sync_state not in (:excludedSyncStates) AND source not in (:excludedSources)) ORDER BY DATE DESC")
    abstract fun getUnassignedReadings(
        unassignedProfileId: Long = -3L,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING),
        excludedSources: Array<com.garbevo.data.entries.ReadingEntrySource> = arrayOf(com.garbevo.data.entries.ReadingEntrySource.MANUAL)
    ): List<ReadingEntryEntity>

    /**
     * Counts the same rows getUnassignedReadings would return, using the same defaults: profile
     * -3, no DELETE or DELETING state, no MANUAL source.
     */
    @Query("SELECT count(_id) FROM readings WHERE profile_id = :unassignedProfileId AND sync_state not in (:excludedSyncStates) AND source not in (:excludedSources) ORDER BY DATE DESC")
    abstract fun getUnassignedReadingsCount(
        unassignedProfileId: Long = -3L,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING),
        excludedSources: Array<com.garbevo.data.entries.ReadingEntrySource> = arrayOf(com.garbevo.data.entries.ReadingEntrySource.MANUAL)
    ): Int

    /**
     *
     * @param unassignedProfileId profile id the unassigned readings are stored under, -3 by default
     */
    @Query("SELECT * FROM readings WHERE profile_id = :unassignedProfileId AND (sync_state not in (:excludedSyncStates) AND source not in (:excludedSources) AND (is_processed is null OR is_processed = 0)) ORDER BY DATE DESC")
    abstract fun getUnassignedUnprocessedReadings(
        unassignedProfileId: Long = -3L,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING),
        excludedSources: Array<com.garbevo.data.entries.ReadingEntrySource> = arrayOf(com.garbevo.data.entries.ReadingEntrySource.MANUAL)
    ): List<ReadingEntryEntity>

    /**
     *
     * @param unassignedProfileId profile id the unassigned readings are stored under, -3 by default
     */
    @Query("SELECT count(_id) FROM readings WHERE profile_id = :unassignedProfileId AND (sync_state not in (:excludedSyncStates) AND source not in (:excludedSources) AND (is_processed is null OR is_processed = 0)) ORDER BY DATE DESC")
    abstract fun getUnassignedUnprocessedReadingsCount(
        unassignedProfileId: Long = -3L,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING),
        excludedSources: Array<com.garbevo.data.entries.ReadingEntrySource> = arrayOf(com.garbevo.data.entries.ReadingEntrySource.MANUAL)
    ): Int

    /**
     *
     * @param unassignedProfileId profile id the unassigned readings are stored under, -3 by default
     */
    @Query("SELECT * FROM readings WHERE profile_id = :unassignedProfileId AND (sync_state not in (:excludedSyncStates) AND source not in (:excludedSources) AND date > :timestamp) ORDER BY DATE DESC")
    abstract fun getUnassignedReadingsAfter(
        timestamp: Long,
        unassignedProfileId: Long = -3L,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING),
        excludedSources: Array<com.garbevo.data.entries.ReadingEntrySource> = arrayOf(com.garbevo.data.entries.ReadingEntrySource.MANUAL)
    ): List<ReadingEntryEntity>

    /**
     *
     * @param unassignedProfileId profile id the unassigned readings are stored under, -3 by default
     */
    @Query("SELECT count(_id) FROM readings WHERE date > :afterTimestamp AND profile_id = :unassignedProfileId AND sync_state not in (:excludedSyncStates) AND source not in (:excludedSources) ORDER BY DATE DESC")
    abstract fun getUnassignedReadingsCountSince(
        afterTimestamp: Long,
        unassignedProfileId: Long = -3L,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING),
        excludedSources: Array<com.garbevo.data.entries.ReadingEntrySource> = arrayOf(com.garbevo.data.entries.ReadingEntrySource.MANUAL)
    ): Int

    /**
     *
     * @param unassignedProfileId profile id the unassigned readings are stored under, -3 by default
     */
    @Query("SELECT * FROM readings WHERE profile_id = :unassignedProfileId AND (sync_state not in (:excludedSyncStates) AND source not in (:excludedSources) AND (is_processed is null OR is_processed = 0) AND date > :timestamp) ORDER BY DATE DESC")
    abstract fun getUnassignedUnprocessedReadingsAfter(
        timestamp: Long,
        unassignedProfileId: Long = -3L,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING),
        excludedSources: Array<com.garbevo.data.entries.ReadingEntrySource> = arrayOf(com.garbevo.data.entries.ReadingEntrySource.MANUAL)
    ): List<ReadingEntryEntity>

    /**
     *
     * @param unassignedProfileId profile id the unassigned readings are stored under, -3 by default
     */
    @Query("SELECT count(_id) FROM readings WHERE date > :afterTimestamp AND profile_id = :unassignedProfileId AND (sync_state not in (:excludedSyncStates) AND source not in (:excludedSources) AND (is_processed is null OR is_processed = 0)) ORDER BY DATE DESC")
    abstract fun getUnassignedUnprocessedReadingsCountSince(
        afterTimestamp: Long,
        unassignedProfileId: Long = -3L,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING),
        excludedSources: Array<com.garbevo.data.entries.ReadingEntrySource> = arrayOf(com.garbevo.data.entries.ReadingEntrySource.MANUAL)
    ): Int

    /**
     * Called with no arguments, getUnassignedReadings resolves to the abstract query with all its
     * defaults, not back to this overload, because this one requires a Boolean.
     */
    fun getUnassignedReadings(onlyUnprocessed: Boolean): List<ReadingEntryEntity> {
        // True limits the result to rows whose is_processed is null or 0.
        if (onlyUnprocessed) {
            return getUnassignedUnprocessedReadings()
        }
        else {
            // Returns every non-manual, non-deleted unassigned reading regardless of is_processed.
            return getUnassignedReadings()
        }
    }

    /**
     * afterTimestamp is exclusive: a reading dated exactly at it is not returned.
     */
    fun getUnassignedReadingsSince(afterTimestamp: Long, onlyUnprocessed: Boolean): List<ReadingEntryEntity> {
        if (onlyUnprocessed) {
            // Only afterTimestamp is passed; profile id, sync states and sources come from the
            // query defaults.
            return getUnassignedUnprocessedReadingsAfter(afterTimestamp)
        }
        else {
            return getUnassignedReadingsAfter(afterTimestamp)
        }
    }

    /**
     * The count here matches the size of the list getUnassignedReadings(onlyUnprocessed) would
     * return for the same flag.
     */
    fun getUnassignedReadingsCount(onlyUnprocessed: Boolean): Int {
        if (onlyUnprocessed) {
            return getUnassignedUnprocessedReadingsCount()
        }
        else {
            // Resolves to the abstract count query with its defaults, since no Boolean is passed.
            return getUnassignedReadingsCount()
        }
    }

    /**
     * Strict date > afterTimestamp, the same bound as getUnassignedReadingsSince.
     */
    fun getUnassignedReadingsCountSince(afterTimestamp: Long, onlyUnprocessed: Boolean): Int {
        if (onlyUnprocessed) {
            // Counts rows that are unassigned, not deleted, not MANUAL, not yet processed and
            // dated after afterTimestamp.
            return getUnassignedUnprocessedReadingsCountSince(afterTimestamp)
        }
        else {
            return getUnassignedReadingsCountSince(afterTimestamp)
        }
    }

    /**
     * Narrows the unassigned readings to the given ids; ids that belong to another profile, are
     * MANUAL or are being deleted are dropped from the result without error.
     */
    fun getUnassignedReadingsById(vararg entryId: Long): List<ReadingEntryEntity> {
        // An empty vararg means no filter: all unassigned readings come back, not an empty list.
        if (entryId.isNotEmpty()) {
            // toTypedArray boxes the LongArray into the Array<Long> the query takes; the name is
            // needed because entryIds follows three defaulted parameters.
            return getAllUnassignedReadingsById(entryIds = entryId.toTypedArray())
        }
        // Same rows as getUnassignedReadings(false).
        return getUnassignedReadings()
    }

    /**
     *
     * @param unassignedProfileId profile id the unassigned readings are stored under, -3 by default
     */
    @Query("SELECT * FROM readings WHERE profile_id = :unassignedProfileId AND (sync_state not in (:excludedSyncStates) AND source not in (:excludedSources) AND _id in (:entryIds)) ORDER BY DATE DESC")
    abstract fun getAllUnassignedReadingsById(
        unassignedProfileId: Long = -3L,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING),
        excludedSources: Array<com.garbevo.data.entries.ReadingEntrySource> = arrayOf(com.garbevo.data.entries.ReadingEntrySource.MANUAL),
        entryIds: Array<Long>
    ): List<ReadingEntryEntity>

    /**
     * No profile filter; results are ordered by date, not by the order of entryIds, and ids with
     * no visible row are simply absent.
     */
    @Query("SELECT * FROM readings WHERE _id in (:entryIds) AND sync_state not in (:excludedSyncStates) ORDER BY date DESC")
    abstract fun getReadingEntriesById(
        entryIds: Array<Long>,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): List<ReadingEntryEntity>

    /**
     * Returns null both when the id does not exist and when its row is in DELETE or DELETING
     * state.
     */
    @Query("SELECT * FROM readings WHERE _id = :entryId AND sync_state not in (:excludedSyncStates) ORDER BY date DESC LIMIT 1")
    abstract fun getReading(
        entryId: Long,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): ReadingEntryEntity?

    @Query("SELECT * FROM readings WHERE profile_id = :profileId AND temperature > 0 AND sync_state not in (:excludedSyncStates) ORDER BY date DESC LIMIT 1")
    abstract fun getLatestReadingEntryForProfile(
        profileId: Long,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): ReadingEntryEntity?

    @Query("SELECT count(_id) FROM readings WHERE profile_id = :profileId AND sync_state not in (:excludedSyncStates)")
    abstract fun getReadingEntryCount(
        profileId: Long,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): Int

    /**
     * Pages through a profile's history: beforeTimestamp of 0 or less gives the newest fetchLimit
     * rows, a positive one gives rows strictly older. For example, with fetchLimit 20, call with
     * 0, then pass the date of the 20th row to get the next 20 older ones.
     */
    fun getReadingEntriesForProfileBeforeTimestamp(profileId: Long, beforeTimestamp: Long, fetchLimit: Int): List<ReadingEntryEntity> {
        // Zero is used as "no cursor", so a real timestamp of 0 cannot be used as a bound here.
        if (beforeTimestamp > 0L) {
            // Selects the Long-timestamp overload; date must be strictly less than
            // beforeTimestamp.
            return getReadingEntriesForProfile(profileId, beforeTimestamp, fetchLimit)
        }
        else {
            // Selects the two-argument overload whose second parameter is an Int limit.
            return getReadingEntriesForProfile(profileId, fetchLimit)
        }
    }

    /**
     * Overloads of getReadingEntriesForProfile are told apart by argument types: an Int second
     * argument selects this one.
     */
    @Query("SELECT * FROM readings WHERE profile_id = :profileId AND sync_state not in (:excludedSyncStates) ORDER BY date DESC LIMIT :fetchLimit")
    abstract fun getReadingEntriesForProfile(
        profileId: Long,
        fetchLimit: Int,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): List<ReadingEntryEntity>

    /**
     * date < beforeTimestamp is strict, so the row that supplied the cursor is not repeated on the
     * next page.
     */
    @Query("SELECT * FROM readings WHERE profile_id = :profileId AND date < :beforeTimestamp AND sync_state not in (:excludedSyncStates) ORDER BY date DESC LIMIT :fetchLimit")
    abstract fun getReadingEntriesForProfile(
        profileId: Long,
        beforeTimestamp: Long,
        fetchLimit: Int,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): List<ReadingEntryEntity>

    /**
     * Unlike getReadingEntriesById, ids that belong to another profile are left out.
     */
    @Query("SELECT * FROM readings WHERE profile_id = :profileId AND _id in (:entryIds) AND sync_state not in (:excludedSyncStates) ORDER BY date DESC")
    abstract fun getReadingEntriesForProfile(
        profileId: Long,
        entryIds: Array<Long>,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): List<ReadingEntryEntity>

    /**
     * No limit: returns every visible row of the profile dated strictly after afterTimestamp.
     */
    @Query("SELECT * FROM readings WHERE profile_id = :profileId AND date > :afterTimestamp AND sync_state not in (:excludedSyncStates) ORDER BY date DESC")
    abstract fun getReadingEntriesForProfileSince(
        profileId: Long,
        afterTimestamp: Long,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): List<ReadingEntryEntity>

    /**
     * The default excludes only SYNCED, so rows in DELETE or DELETING state are returned here,
     * unlike the other reads; rows must also have flag_skip_sync equal to 0.
     */
    @Query("SELECT * FROM readings WHERE profile_id = :profileId AND sync_state not in (:excludedSyncStates) AND flag_skip_sync = 0 ORDER BY date DESC")
    abstract fun getUnsyncedReadingEntriesForProfile(
        profileId: Long,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.SYNCED)
    ): List<ReadingEntryEntity>

    /**
     * A row counts as having symptoms only when the text is non-null, not empty and not the
     * literal [].
     */
    @Query("SELECT * FROM readings WHERE profile_id = :profileId AND symptoms is not null AND symptoms <> '' AND symptoms <> '[]' AND sync_state not in (:excludedSyncStates) ORDER BY date DESC LIMIT :fetchLimit")
    abstract fun getRecentSymptomEntriesForProfile(
        profileId: Long,
        fetchLimit: Int,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): List<ReadingEntryEntity>

    /**
     * Spans all profiles and also drops rows whose symptoms text contains no.symptoms.item
     * anywhere, which the per-profile query above keeps.
     */
    @Query("SELECT * FROM readings WHERE symptoms is not null AND symptoms <> '' AND symptoms <> '[]' AND symptoms not like '%no.symptoms.item%' AND sync_state not in (:excludedSyncStates) ORDER BY date DESC LIMIT :fetchLimit")
    abstract fun getRecentSymptomEntries(
        fetchLimit: Int,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): List<ReadingEntryEntity>

    /**
     * Counts rows dated strictly after since that have a positive temperature; rows with
     * temperature 0 or below are not counted.
     */
    @Query("SELECT count(_id) FROM readings WHERE profile_id = :profileId AND date > :since AND temperature > 0 AND sync_state not in (:excludedSyncStates) ORDER BY date DESC")
    abstract fun getSharableEntriesCount(
        profileId: Long,
        since: Long,
        excludedSyncStates: Array<SyncState> = arrayOf(SyncState.DELETE, SyncState.DELETING)
    ): Int

    /**
     * Removes rows outright whatever their sync_state, so nothing is left for sync code to see.
     */
    @Query("DELETE FROM readings WHERE profile_id = :profileId")
    abstract fun deleteAllReadingEntriesForUser(profileId: Long)

    /**
     * Physical removal, unlike setting sync_state to DELETE, which only hides the row from most
     * reads.
     */
    @Query("DELETE FROM readings WHERE _id = :entryId")
    abstract fun deleteReadingById(entryId: Long)

    /**
     * The default syncDate is evaluated on each call, so every update stamps the current time
     * unless a date is given; a null syncState writes NULL.
     */
    @Query("UPDATE readings SET sync_state = :syncState, sync_date = :syncDate WHERE _id = :entryId")
    abstract fun updateReadingSyncState(
        entryId: Long,
        syncState: SyncState?,
        syncDate: Long = System.currentTimeMillis()
    )

    /**
     * No sync_state or source filter: every row of fromProfileId moves, including MANUAL and
     * DELETE-state ones, for example when fromProfileId is -3.
     */
    @Query("UPDATE readings SET profile_id = :toProfileId WHERE profile_id = :fromProfileId")
    abstract fun assignEntries(fromProfileId: Long, toProfileId: Long)

    /**
     * Matches a temperature within ±precision at an exact timestamp. For 37.5 with the default
     * 0.001 the bounds are about 37.499 and 37.501, both exclusive.
     */
    fun readingEntriesCount(temperature: Float, timestamp: Long, precision: Float = 0.001f) : Int {
        // Arguments are reordered to the query's timestamp, min, max order; swapping them would
        // compare date against a temperature.
        return readingEntriesCount(timestamp, temperature - precision, temperature + precision)
    }

}
