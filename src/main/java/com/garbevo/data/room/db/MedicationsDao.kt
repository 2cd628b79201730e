/*
 * Queries and updates rows of the entries table by row id, by profile and by sync state. Each
 * sync-state update stamps sync_date along with the new state. Default arguments let callers omit
 * the excluded states or the time.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.entities.MedicationEntity

import java.util.UUID

@Dao
interface MedicationsDao {
    @Query("SELECT * FROM entries WHERE _id = :id LIMIT 1")
    fun getMedication(id: Long): MedicationEntity?

    @Query("SELECT * FROM entries WHERE profile_id in (:profileIds)")
    fun getMedicationsForProfiles(profileIds : Array<Long>) : List<MedicationEntity>

    /**
     * The start-time filter is strict, so an entry starting exactly at sinceTimestamp is left out;
     * the newest entries come first.
     */
    @Query("SELECT * FROM entries WHERE profile_id = :profileId AND name = :medicationName AND start_timestamp > :sinceTimestamp ORDER BY start_timestamp DESC")
    fun getMedicationsForProfile(profileId: Long, medicationName: String, sinceTimestamp: Long): List<MedicationEntity>

    /**
     * By default only SYNCED entries are left out, and results come newest first.
     */
    @Query("SELECT * FROM entries WHERE profile_id = :profileId AND sync_state not in (:excludedSyncStates) ORDER BY start_timestamp DESC")
    fun getUnsyncedMedicationEntries(profileId: Long, excludedSyncStates: Array<SyncState> = arrayOf(SyncState.SYNCED)): List<MedicationEntity>

    @Query("DELETE FROM entries WHERE _id in (:entryIds)")
    fun deleteById(entryIds: Array<Long>)

    @Query("DELETE FROM entries where profile_id in (:profileIds)")
    fun deleteByProfileId(profileIds: Array<Long>)

    @Query("UPDATE entries SET sync_state = :syncState, sync_date = :syncDate WHERE _id in (:entryIds)")
    fun updateSyncState(syncState: SyncState, syncDate: Long, entryIds: Array<Long>)

    /**
     * syncDate defaults to the call time in milliseconds, and this overload leaves server_id
     * untouched.
     */
    @Query("UPDATE entries SET sync_state = :syncState, sync_date = :syncDate WHERE _id = :entryId")
    fun setMedicationSyncState(entryId: Long, syncState: SyncState, syncDate: Long = System.currentTimeMillis())

    /**
     * Also writes server_id; passing null clears it.
     */
    @Query("UPDATE entries SET sync_state = :syncState, sync_date = :syncDate, server_id = :serverId WHERE _id = :entryId")
    fun setMedicationSyncState(entryId: Long, syncState: SyncState, serverId: UUID?, syncDate: Long = System.currentTimeMillis())

    /**
     * REPLACE deletes any row with the same _id and inserts this one; the returned value is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(medication: MedicationEntity): Long

    @Query("UPDATE entries SET profile_id = :profileId WHERE _id in (:entryIds)")
    fun updateProfileId(profileId: Long, entryIds: Array<Long>)

    /**
     * Moves every entry of one profile to another in a single statement.
     */
    @Query("UPDATE entries SET profile_id = :toProfileId WHERE profile_id = :fromProfileId")
    fun assignEntries(fromProfileId: Long, toProfileId: Long)
}
