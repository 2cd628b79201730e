/*
 * Maps a local profile's membership in a group to a row of the subscriptions table, with sync
 * state and timestamp columns and optional program fields.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.garbevo.data.entries.SyncState
import java.util.UUID

/**
 * Queries must use the column names exactly as written, sysnc_state included; profileId is a Long,
 * while the group and membership ids are UUIDs.
 */
@Entity(tableName = "subscriptions")
data class GroupSubscriptionEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "_id")
        val id: Long? = null,

        @ColumnInfo(name = "group_id")
        val groupId: UUID?,

        @ColumnInfo(name = "local_profile_id")
        val profileId: Long?,

        @ColumnInfo(name = "membership_id")
        val membershipId: UUID?,

        @ColumnInfo(name = "sysnc_state")
        val syncState: SyncState?,

        @ColumnInfo(name = "sysnc_timestamp")
        val syncTimestamp: Long?,

        @ColumnInfo(name = "program_id")
        val programId: String? = null,

        @ColumnInfo(name = "program_name")
        val programName: String? = null
)
