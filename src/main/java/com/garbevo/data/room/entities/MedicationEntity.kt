/*
 * Maps each row of the Room table "entries" to one medication, holding its name, type, notes,
 * repeat schedule, owning profile id and sync bookkeeping (server UUID, sync state and sync date).
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.garbevo.data.entries.SyncState
import java.util.UUID

/**
 * Leaving id null on insert lets Room autogenerate the primary key, and every other column is
 * nullable, so readers must handle any missing value.
 */
@Entity(tableName = "entries")
data class MedicationEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long? = null,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "type")
    val type: String?,
    @ColumnInfo(name = "notes")
    val notes: String?,
    @ColumnInfo(name = "start_timestamp")
    val startTimestamp: Long?,
    @ColumnInfo(name = "repeat_interval")
    val repeatInterval: Long?,
    @ColumnInfo(name = "repeat_count")
    val repeatCount: Int?,
    @ColumnInfo(name = "max_repeat_count")
    val maxRepeatCount: Int?,
    @ColumnInfo(name = "profile_id")
    val profileId: Long?,
    @ColumnInfo(name = "server_id")
    val serverId: UUID?,
    @ColumnInfo(name = "sync_state")
    val syncState: SyncState?,
    @ColumnInfo(name = "sync_date")
    val syncDate: Double?
)
