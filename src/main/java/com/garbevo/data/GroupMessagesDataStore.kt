/*
 * Deletes group messages, finds them by MessageType and updates their sync state. Messages are
 * addressed by a Long for deletion and sync updates, and by group and message UUIDs plus a
 * MessageType otherwise.
 */
package com.garbevo.data

import com.garbevo.data.entries.MessageType
import com.garbevo.data.entries.SyncState
import com.garbevo.server_api.groups.messages.GroupMessage
import java.util.UUID

interface GroupMessagesDataStore {
    fun deleteMessage(messageId: Long)

    fun deleteMessageWithAction(
        groupId: UUID,
        messageId: UUID,
        action: MessageType,
    )

    fun getMessagesWithAction(action: MessageType): List<GroupMessage>

    /**
     * This overload narrows the lookup to one group.
     */
    fun getMessagesWithAction(
        groupId: UUID,
        action: MessageType,
    ): List<GroupMessage>

    fun updateMessageSyncState(messageId: Long, syncState: SyncState)
}
