package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.garbevo.data.entries.MessageType
import com.garbevo.data.entries.SyncState
import java.util.UUID

/**
 * A null id lets Room assign the rowid on insert, and syncState and syncDate start out null. Room
 * can store the UUID, MessageType and SyncState columns only through type converters.
 */
@Entity(tableName = "messages")
data class GroupMessageEntity(

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "_id")
        val id: Long? = null,

        @ColumnInfo(name = "sender")
        val sender: String?,

        @ColumnInfo(name = "message")
        val message: String?,

        @ColumnInfo(name = "identifier")
        val messageId: UUID?,

        @ColumnInfo(name = "sender_identifier")
        val senderId: UUID?,

        @ColumnInfo(name = "group_identifier")
        val groupId: UUID?,

        @ColumnInfo(name = "created_timestamp")
        val createdTimestamp: Long?,

        @ColumnInfo(name = "message_action")
        val action: MessageType?,

        @ColumnInfo(name = "message_likes")
        val likes: Int?,

        @ColumnInfo(name = "message_self_likes")
        val messageSelfLikes: Boolean?,

        @ColumnInfo(name = "sync_state")
        val syncState: SyncState? = null,

        @ColumnInfo(name = "sync_timestamp")
        val syncDate: Long? = null
)
