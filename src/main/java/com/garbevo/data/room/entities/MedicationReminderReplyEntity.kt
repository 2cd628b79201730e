/*
 * Maps each row of the Room table "replies" to one reminder reply: whether the dose was taken,
 * plus the trigger and reply timestamps.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.garbevo.data.entries.SyncState
import java.util.UUID

@Entity(tableName = "replies")
data class MedicationReminderReplyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long? = null,
    @ColumnInfo(name = "entry_id")
    val entryId: Long?,
    @ColumnInfo(name = "did_take")
    val didTake: Boolean?,
    @ColumnInfo(name = "trigger_timestamp")
    val triggerTimestamp: Long?,
    @ColumnInfo(name = "reply_timestamp")
    val replyTimestamp: Long?,
    @ColumnInfo(name = "server_id")
    val serverId: UUID?,
    @ColumnInfo(name = "sync_state")
    val syncState: SyncState?,
    @ColumnInfo(name = "sync_date")
    val syncDate: Double?
)
