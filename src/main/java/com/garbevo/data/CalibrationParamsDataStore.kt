/*
 * Reads, saves and marks the sync state of calibration parameter entries. Saving returns a Long,
 * and the latest timestamp may be null.
 */
package com.garbevo.data

import com.garbevo.data.entries.CalibrationParamsEntry
import com.garbevo.data.entries.SyncState

interface CalibrationParamsDataStore {
    fun getCalibrationParams(): List<CalibrationParamsEntry>

    fun getLatestCalibrationParamsTimestamp(): Long?

    fun updateCalibrationParamsSyncState(entryId: Long, syncState: SyncState, syncDate: Long)

    fun saveCalibrationParams(params: CalibrationParamsEntry): Long
}
