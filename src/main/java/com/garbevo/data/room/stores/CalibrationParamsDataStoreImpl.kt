/*
 * Maps calibration parameter entries to and from Room entity rows and sends every read and write
 * to the params DAO of the injected database. Writes convert the entry with toEntity, and reads
 * convert each row with toEntry, so the two mappers must stay in step field by field. Sync-state
 * updates and the latest-timestamp query pass straight to the DAO without mapping.
 */
package com.garbevo.data.room.stores

import com.garbevo.data.CalibrationParamsDataStore
import com.garbevo.data.entries.CalibrationParamsEntry
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.db.CalibrationParamsDatabase
import com.garbevo.data.room.entities.CalibrationParamsEntity

import javax.inject.Inject

class CalibrationParamsDataStoreImpl @Inject constructor(
        val database: CalibrationParamsDatabase) : CalibrationParamsDataStore {
    override fun saveCalibrationParams(params: CalibrationParamsEntry): Long {
        // The entry is converted first, so an id of 0 reaches the DAO as null. The Long returned
        // is whatever the DAO's insert yields.
        return database.params().insert(toEntity(params))
    }

    override fun getCalibrationParams(): List<CalibrationParamsEntry> {
        return database.params().getParams().map { toEntry(it) }
    }

    override fun updateCalibrationParamsSyncState(entryId: Long, syncState: SyncState, syncDate: Long) {
        // The single id is wrapped in a one-element array because the DAO update takes an array of
        // ids.
        database.params().updateSyncState(syncState, syncDate, arrayOf(entryId))
    }

    override fun getLatestCalibrationParamsTimestamp(): Long? {
        // Null when the DAO finds no latest row, or when that row has no creation timestamp.
        return database.params().getLatestParams()?.createdTimestamp
    }

    /**
     * Copies every field one-to-one; only the id is transformed.
     */
    private fun toEntity(entry: CalibrationParamsEntry): CalibrationParamsEntity {
        return CalibrationParamsEntity(
                // An id of 0 marks an entry that hasn't been stored yet
                id = if (entry.id == 0L) {
                    null
                } else {
                    entry.id
                },
                gain = entry.gain,
                silent = entry.silent,
                ltorRatio = entry.ltorRatio,
                left = entry.left,
                right = entry.right,
                referenceAmplitude = entry.referenceAmplitude,
                rmsMax = entry.rmsMax,
                rmsOptimal = entry.rmsOptimal,
                linearBottom = entry.linearBottom,
                linearTop = entry.linearTop,
                appVersion = entry.appVersion,
                osVersion = entry.osVersion,
                stickSdkVersion = entry.stickSdkVersion,
                stickCoreVersion = entry.stickCoreVersion,
                syncState = entry.syncState,
                syncTimestamp = entry.syncTimestamp,
                createdTimestamp = entry.createdTimestamp
        )
    }

    /**
     * Nullable columns get defaults: floats become 0f, version strings become empty, timestamps
     * become 0L, and a missing sync state counts as SYNCED. For example, a row with a null gain
     * yields gain 0f. The id must be non-null, or !! throws NullPointerException.
     */
    private fun toEntry(entity: CalibrationParamsEntity): CalibrationParamsEntry {
        return CalibrationParamsEntry(
                id = entity.id!!,
                gain = entity.gain ?: 0f,
                silent = entity.silent ?: 0f,
                ltorRatio = entity.ltorRatio ?: 0f,
                left = entity.left ?: 0f,
                right = entity.right ?: 0f,
                referenceAmplitude = entity.referenceAmplitude ?: 0f,
                rmsMax = entity.rmsMax ?: 0f,
                rmsOptimal = entity.rmsOptimal ?: 0f,
                linearBottom = entity.linearBottom ?: 0f,
                linearTop = entity.linearTop ?: 0f,
                appVersion = entity.appVersion ?: "",
                osVersion = entity.osVersion ?: "",
                stickSdkVersion = entity.stickSdkVersion ?: "",
                stickCoreVersion = entity.stickCoreVersion ?: "",
                syncState = entity.syncState ?: SyncState.SYNCED,
                syncTimestamp = entity.syncTimestamp ?: 0L,
                createdTimestamp = entity.createdTimestamp ?: 0L
        )
    }
}
