/*
 * Holds one row of the calibration_params table as an immutable Room entity: the numeric
 * calibration values, the app, OS and stick version strings recorded with them, and a sync state
 * with its timestamps. Every column is nullable.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.garbevo.data.entries.SyncState

/**
 * With id defaulting to null and autoGenerate set, inserting a row built without an id lets SQLite
 * assign the key. The property syncTimestamp is stored in the syncStateChangeTimestamp column, so
 * queries must use the column name. SyncState can be stored only through a Room type converter.
 */
@Entity(tableName = "calibration_params")
data class CalibrationParamsEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "_id")
        val id: Long? = null,
        @ColumnInfo(name = "gain")
        val gain: Float?,
        @ColumnInfo(name = "silent")
        val silent: Float?,

        @ColumnInfo(name = "ltorRatio")
        val ltorRatio: Float?,
        @ColumnInfo(name = "left")
        val left: Float?,
        @ColumnInfo(name = "right")
        val right: Float?,
        @ColumnInfo(name = "referenceAmplitude")
        val referenceAmplitude: Float?,
        @ColumnInfo(name = "rmsMax")
        val rmsMax: Float?,
        @ColumnInfo(name = "rmsOptimal")
        val rmsOptimal: Float?,
        @ColumnInfo(name = "linearBottom")
        val linearBottom: Float?,
        @ColumnInfo(name = "linearTop")
        val linearTop: Float?,

        @ColumnInfo(name = "appVersion")
        val appVersion: String?,
        @ColumnInfo(name = "osVersion")
        val osVersion: String?,
        @ColumnInfo(name = "stickSdkVersion")
        val stickSdkVersion: String?,
        @ColumnInfo(name = "stickCoreVersion")
        val stickCoreVersion: String?,
        @ColumnInfo(name = "syncState")
        val syncState: SyncState?,
        @ColumnInfo(name = "syncStateChangeTimestamp")
        val syncTimestamp: Long?,
        @ColumnInfo(name = "createdTimestamp")
        val createdTimestamp: Long?
)
