/*
 * Room entity for one row of the "events" table: an event name with device, profile, location,
 * user timestamp and parameter text, plus server id, sync state, sync date and a skip-sync flag.
 * Every column is nullable.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.garbevo.data.entries.SyncState

/**
 * Leaving id null on insert lets Room generate the next key. A non-null id targets that exact row
 * instead. SyncState is not a column type Room handles directly, so it needs a registered type
 * converter.
 */
@Entity(tableName = "events")
data class MasterEventEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long? = null,
        @ColumnInfo(name = "event") val event: String?,
        @ColumnInfo(name = "deviceId") val deviceId: String?,
        @ColumnInfo(name = "profileId") val profileId: Long?,
        @ColumnInfo(name = "latitude") val latitude: Double?,
        @ColumnInfo(name = "longitude") val longitude: Double?,
        @ColumnInfo(name = "userTimestamp") val userTimestamp: Double?,
        @ColumnInfo(name = "parameters") val parameters: String?,
        @ColumnInfo(name = "server_id") val serverId: String?,
        @ColumnInfo(name = "sync_state") val syncState: SyncState?,
        @ColumnInfo(name = "sync_date") val syncDate: Double?,
        @ColumnInfo(name = "flag_skip_sync") val skipSync: Boolean?)
