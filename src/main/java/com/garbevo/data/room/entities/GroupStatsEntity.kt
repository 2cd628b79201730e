/*
 * Maps per-group statistics to rows of the group_stats table, keeping status and since as plain
 * strings and common symptoms as JSON text.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.util.UUID

/**
 * With no unique constraint on group_id, each insert with a null id adds another row, even for a
 * group that is already stored.
 */
@Entity(tableName = "group_stats")
data class GroupStatsEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "_id")
        val id: Long? = null,

        @ColumnInfo(name = "group_id")
        val groupId: UUID?,

        @ColumnInfo(name = "members_count")
        val membersCount: Int?,

        @ColumnInfo(name = "threshold")
        val threshold: Int?,

        @ColumnInfo(name = "reports_count")
        val reportsCount: Int?,

        @ColumnInfo(name = "status")
        val status: String?,

        @ColumnInfo(name = "since")
        val since: String?,

        @ColumnInfo(name = "common_symptoms_json")
        val commonSymptomsJson: String?
)
