/*
 * Room data access for the messages table. UUID and MessageType arguments reach SQL as strings
 * through the converters on GroupMessagesDatabase, so most lookups here compare text with LIKE
 * substring patterns rather than equality. Rows are removed either by row id or by message, group
 * and action together, and sync progress is recorded per row id.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.garbevo.data.entries.MessageType
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.entities.GroupMessageEntity
import java.util.UUID

@Dao
interface GroupMessagesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(message: GroupMessageEntity): Long

    @Query("DELETE FROM messages WHERE _id = :messageId")
    fun deleteMessage(messageId: Long)

    /**
     * Any row whose identifier, group_identifier and message_action each contain the given strings
     * is deleted, case-insensitively for ASCII under SQLite LIKE, so one call can remove more than
     * one row.
     */
    @Query(
        "DELETE FROM messages WHERE identifier like '%'||:messageId||'%' AND group_identifier like '%'||:groupId||'%' AND message_action like '%'||:action||'%'"
    )
    fun deleteMessage(messageId: UUID, groupId: UUID, action: MessageType)

    /**
     * Only the sync columns of the row with this _id change; an unknown id updates nothing.
     */
    @Query(
        "UPDATE messages SET sync_state = :syncState, sync_timestamp = :syncTimestamp WHERE _id = :id"
    )
    fun updateMessageSyncState(id: Long, syncState: SyncState, syncTimestamp: Long)

    /**
     * Exact match on the stored constant name, unlike the group overload below, which matches by
     * substring.
     */
    @Query("SELECT * FROM messages WHERE message_action = :action")
    fun getMessagesWithAction(action: MessageType): List<GroupMessageEntity>

    /**
     * Both conditions are substring matches, so a group id or action name contained in a longer
     * stored value also matches.
     */
    @Query(
        "SELECT * FROM messages WHERE group_identifier like '%'||:groupId||'%' AND message_action like '%'||:action||'%'"
    )
    fun getMessagesWithAction(groupId: UUID, action: MessageType): List<GroupMessageEntity>

    /**
     * Counts rows whose group_identifier contains the UUID string; returns 0 when none match.
     */
    @Query("SELECT count(_id) FROM messages WHERE group_identifier like '%'||:groupId||'%'")
    fun messageCount(groupId: UUID): Int

}
