/*
 * Room entity for one row of the "profile_dosage" table: a medication name, the id of its entry, a
 * dosage amount and unit, and the same server-sync columns as events.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.garbevo.data.entries.SyncState
import java.util.UUID

/**
 * Here serverId is a UUID rather than the String used in events, so Room stores both UUID and
 * SyncState only through registered type converters.
 */
@Entity(tableName = "profile_dosage")
data class MedicationDosageEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long? = null,
        @ColumnInfo(name = "medication_name") val name: String?,
        @ColumnInfo(name = "medication_entry_id") val entryId: Long?,
        @ColumnInfo(name = "dosage") val dosage: Float?,
        @ColumnInfo(name = "unit") val unit: String?,
        @ColumnInfo(name = "server_id") val serverId: UUID?,
        @ColumnInfo(name = "sync_state") val syncState: SyncState?,
        @ColumnInfo(name = "sync_date") val syncDate: Double?)
