/*
 * Defines the Room row for the readings table as one immutable data class whose properties map to
 * columns. A row holds a reading's temperature, symptoms, location, attached image, versions and
 * device serial, plus sync bookkeeping against the server. Every column is nullable, so any field
 * read back may be null.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.garbevo.data.entries.ReadingEntrySource
import com.garbevo.data.entries.SyncState
import com.garbevo.server_api.reading_v2.ReadingType

/**
 * Id defaults to null so that autoGenerate lets Room assign the next _id on insert. Because the
 * class is immutable, copy() carries that id forward for updates. profileId defaults to -1L rather
 * than null when it is omitted. Every other argument has no default and must be passed, even when
 * it is null. serverId is kept apart from the local _id.
 */
@Entity(tableName = "readings")
data class ReadingEntryEntity (
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long? = null,
        @ColumnInfo(name = "profile_id") val profileId: Long? = -1L,
        @ColumnInfo(name = "server_id") val serverId: String?, //id for this resource on the server
        @ColumnInfo(name = "date") val date: Double?,
        @ColumnInfo(name = "temperature") val temperature: Float?,
        @ColumnInfo(name = "symptoms") val symptoms: String?,
        @ColumnInfo(name = "source") val source: ReadingEntrySource?,
        @ColumnInfo(name = "latitude") val latitude: Double?,
        @ColumnInfo(name = "longitude") val longitude: Double?,
        @ColumnInfo(name = "sync_state") val syncState: SyncState?,
        @ColumnInfo(name = "sync_date") val syncDate: Double?,
        @ColumnInfo(name = "flag_skip_sync") val skipSync: Boolean?,
        @ColumnInfo(name = "note") val note: String?,
        @ColumnInfo(name = "image_path") val imagePath: String?,
        @ColumnInfo(name = "image_thumb_path") val imageThumbPath: String?,
        @ColumnInfo(name = "image_caption") val imageCaption: String?,
        @ColumnInfo(name = "medical_core_version") val medicalCoreVersion: String?,
        @ColumnInfo(name = "medical_version") val medicalVersion: String?,

        @ColumnInfo(name = "image_id") val imageId: String?,
        @ColumnInfo(name = "reading_type") val readingType: ReadingType?,
        @ColumnInfo(name = "diagnosis_id") val diagnosisId: String?,
        @ColumnInfo(name = "is_processed") val isProcessed: Boolean?,
        @ColumnInfo(name = "firmware_version") val firmwareVersion: String?,
        @ColumnInfo(name = "saved_date") val savedDate: Double?,
        @ColumnInfo(name = "device_serial_number") val deviceSerialNumber: String?,
        @ColumnInfo(name = "is_cached")val isCached: Boolean?
)
