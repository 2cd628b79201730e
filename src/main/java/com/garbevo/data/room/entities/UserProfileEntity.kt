/*
 * Room row for the "profiles" table with a profile's name, color, icon, gender, birth date, server
 * id, sync state, sync time and skip-sync flag.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.garbevo.data.entries.SyncState
import com.garbevo.server_api.profile_v2.Gender

@Entity(tableName = "profiles")
data class UserProfileEntity
/**
 * Unlike the other fields, id is a var, so it can be set after construction; gender is stored in
 * the "male" column.
 */
constructor(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Long? = null,
        @ColumnInfo(name = "name") val name: String?,
        @ColumnInfo(name = "color") val color: Int?,
        @ColumnInfo(name = "server_id") val serverId: String?,
        @ColumnInfo(name = "male") val gender: Gender?,
        @ColumnInfo(name = "dob") val dobTimestamp: Double?,
        @ColumnInfo(name = "sync_state") val syncState: SyncState?,
        @ColumnInfo(name = "sync_date") val syncTimestamp: Double?,
        @ColumnInfo(name = "flag_skip_sync") val skipSync: Boolean?,
        @ColumnInfo(name = "icon_name") val iconName: String?
)
