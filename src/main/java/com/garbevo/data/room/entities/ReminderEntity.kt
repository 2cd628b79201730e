/*
 * Room row for the "entries" table linking a reminder to profile and reading ids, with its delay,
 * type code, trigger time and medication flag.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A null id on insert lets Room assign the key, and all other columns are nullable as well.
 */
@Entity(tableName = "entries")
data class ReminderEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long? = null,
        @ColumnInfo(name = "profile_id") val profileId: Long?,
        @ColumnInfo(name = "reading_id") val readingId: Long?,
        @ColumnInfo(name = "delay") val delay: Int?,
        @ColumnInfo(name = "type") val type: Int?,
        @ColumnInfo(name = "trigger_timestamp") val triggerTimestamp: Long?,
        @ColumnInfo(name = "tried_medication") val triedMedication: Boolean?
)
