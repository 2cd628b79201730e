/*
 * Reads, updates and deletes locally stored group messages through the messages DAO of the given
 * database, turning each stored row into a server-API GroupMessage. Queries filter by message
 * action, optionally within one group, and map each row with toEntry. Sync-state updates stamp the
 * current system time. Deletes work either by local row id or by the message's UUID, group and
 * action.
 */
package com.garbevo.data.room.stores

import com.garbevo.data.GroupMessagesDataStore
import com.garbevo.data.entries.MessageType
import com.garbevo.data.entries.SyncState
import com.garbevo.data.room.db.GroupMessagesDatabase
import com.garbevo.data.room.entities.GroupMessageEntity
import com.garbevo.server_api.groups.messages.GroupMessage

import java.util.UUID

class GroupMessagesDataStoreImpl(
    private val deviceId: UUID,
    private val messagesDatabase: GroupMessagesDatabase
) : GroupMessagesDataStore {

    override fun getMessagesWithAction(action: MessageType): List<GroupMessage> {
        return messagesDatabase.messages().getMessagesWithAction(action).map { toEntry(it) }
    }

    override fun getMessagesWithAction(groupId: UUID, action: MessageType): List<GroupMessage> {
        return messagesDatabase.messages().getMessagesWithAction(groupId, action).map { toEntry(it) }
    }

    override fun updateMessageSyncState(messageId: Long, syncState: SyncState) {
        // The sync date is read from System.currentTimeMillis() at the time of the call, so
        // callers cannot supply their own.
        messagesDatabase.messages().updateMessageSyncState(messageId, syncState, System.currentTimeMillis())
    }

    override fun deleteMessage(messageId: Long) {
        messagesDatabase.messages().deleteMessage(messageId)
    }

    override fun deleteMessageWithAction(groupId: UUID, messageId: UUID, action: MessageType) {
        // The argument order differs from this method's signature: the DAO takes messageId before
        // groupId.
        messagesDatabase.messages().deleteMessage(messageId, groupId, action)
    }

    /**
     * Throws NullPointerException if the row's id or createdTimestamp is null. Null likes default
     * to 0, and a null syncDate defaults to 0.
     */
    private fun toEntry(entity: GroupMessageEntity): GroupMessage {
        return GroupMessage().apply {
            setLocalMesageId(entity.id!!)
            setMessageId(entity.messageId)
            setGroupId(entity.groupId)
            setSender(entity.sender)
            setDeviceId(entity.senderId)
            setSentAtLong(entity.createdTimestamp!!)
            messageAction = entity.action
            likes = entity.likes ?: 0
            setSelfLike(entity.messageSelfLikes)
            text = entity.message
            syncState = entity.syncState
            syncTimestamp = entity.syncDate ?: 0
        }
    }

    /**
     * Builds a row from a message field by field, the reverse of toEntry.
     */
    private fun toEntity(message: GroupMessage): GroupMessageEntity {
        return GroupMessageEntity(
            // A local id of 0 marks a message that hasn't been stored yet
            id = if (message.getLocalMesageId() == 0L) {
                null
            } else {
                message.getLocalMesageId()
            },
            sender = message.getSender(),
            message = message.text,
            messageId = message.messageId,
            senderId = message.deviceId,
            groupId = message.getGroupId(),
            createdTimestamp = message.getSentAtLong(),
            action = message.getMessageAction(),
            likes = message.getLikes(),
            messageSelfLikes = message.isSelfLiked,
            syncState = message.getSyncState(),
            syncDate = message.getSyncTimestamp()
        )
    }
}
