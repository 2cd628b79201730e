/*
 * Room data access for the calibration_params table: rows are inserted, the newest is read by
 * creation time, and rows outside given sync states are fetched and then marked with a new state
 * by id.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.entities.CalibrationParamsEntity

@Dao
interface CalibrationParamsDao {
    /**
     * REPLACE overwrites an existing row with the same _id; the returned Long is the inserted row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(params: CalibrationParamsEntity): Long

    /**
     * Returns null when the table is empty; rows sharing the highest createdTimestamp come back in
     * no defined order.
     */
    @Query("SELECT * FROM calibration_params ORDER BY createdTimestamp DESC LIMIT 1")
    fun getLatestParams(): CalibrationParamsEntity?

    @Query("SELECT * FROM calibration_params WHERE syncState not in (:excludedSyncStates)")
    fun getParams(excludedSyncStates: Array<SyncState> = arrayOf(SyncState.SYNCED)): List<CalibrationParamsEntity>

    /**
     * Every listed _id gets the same state and change time; ids with no row are skipped, and an
     * empty array updates nothing.
     */
    @Query(
        "UPDATE calibration_params SET syncState = :syncState, syncStateChangeTimestamp = :syncDate WHERE _id in (:entryIds)"
    )
    fun updateSyncState(
        syncState: SyncState, syncDate: Long,
        entryIds: Array<Long>
    )
}
