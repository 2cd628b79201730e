/*
 * Holds one immutable set of calibration values with the app, OS and stick versions, sync status
 * and creation time.
 */
package com.garbevo.data.entries

/**
 * Data-class equality and copy cover every field, timestamps included.
 */
data class CalibrationParamsEntry(
        val id: Long,
        val gain: Float, val silent: Float, val ltorRatio: Float,
        val left: Float, val right: Float, val referenceAmplitude: Float,
        val rmsMax: Float, val rmsOptimal: Float, val linearBottom: Float, val linearTop: Float,
        val appVersion: String, val osVersion: String,
        val stickSdkVersion: String, val stickCoreVersion: String,
        val syncState: SyncState, val syncTimestamp: Long,
        val createdTimestamp: Long
)
