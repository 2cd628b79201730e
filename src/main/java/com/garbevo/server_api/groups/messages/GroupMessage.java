/*
 * Models one group chat message, both as exchanged with the server and as tracked on the device.
 * Server fields are serialized as JSON, and icon_url, message_type and tags are bound to explicit
 * names. The transient fields are skipped by Gson: a local row id, a local action, a sync state
 * and a sync time. Send and receive times are stored as server-format strings, and the long-based
 * methods convert through GarbevoDateUtils. like and unlike change the like count and the caller's
 * own like flag together.
 */
package com.garbevo.server_api.groups.messages;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.garbevo.data.entries.SyncState;
import com.garbevo.server_api.groups.join.Role;
import com.garbevo.utils.GarbevoDateUtils;

import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class GroupMessage {
    private UUID deviceId;
    private UUID messageId;

    private UUID groupId;
    private String sender;

    private String text;

    private String sentAt;
    private String receivedAt;
    /**
     * This is a primitive that starts false, so unlike the boxed fields below it is never null.
     */
    private boolean blocked = false;

    /**
     * These are boxed, so a missing value stays null. getLikes and isSelfLiked turn null into 0
     * and false. getSelfLike, isSelfFlagged and isFlagged return the raw value and can yield null.
     */
    private Integer likes;
    private Boolean selfLike;
    private Boolean selfFlagged;
    private Boolean flagged;

    /**
     * The field is transient and so never serialized. getId and getLocalMesageId both read it, and
     * setId and setLocalMesageId both write it.
     */
    private transient long localMesageId;
    private transient com.garbevo.data.entries.MessageType messageAction;

    /**
     * These JSON names are snake_case while the fields are camelCase. The keys must be kept if the
     * fields are renamed.
     */
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("message_type")
    private String messageType;
    /**
     * This stays null when the JSON has no tags, so callers of getTags must check for null.
     */
    @SerializedName("tags")
    @Nullable
    private List<Role> tags;
    /** Local sync state */
    private transient SyncState syncState;
    /**
     * The field is transient and a primitive long, so it reads 0 until setSyncTimestamp is called.
     */
    private transient long syncTimestamp;

    /**
     * Returns the same value as getLocalMesageId, not the server messageId.
     */
    public long getId() {
        return localMesageId;
    }

    public void setId(long localMesageId) {
        this.localMesageId = localMesageId;
    }

    public UUID getMessageId() {
        return messageId;
    }

    public void setMessageId(UUID messageId) {
        this.messageId = messageId;
    }

    public UUID getGroupId() {
        return groupId;
    }

    public void setGroupId(UUID groupId) {
        this.groupId = groupId;
    }

    public UUID getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(UUID deviceId) {
        this.deviceId = deviceId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getLocalMesageId() {
        return localMesageId;
    }

    public void setLocalMesageId(long localMesageId) {
        this.localMesageId = localMesageId;
    }

    public void setMessageAction(com.garbevo.data.entries.MessageType messageAction) {
        this.messageAction = messageAction;
    }

    public com.garbevo.data.entries.MessageType getMessageAction() {
        return messageAction;
    }

    public void setSentAt(String sentAt) {
        this.sentAt = sentAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getSentAt() {
        return sentAt;
    }

    /**
     * A null count reads as 0 instead of failing on unboxing. For example, a message that arrived
     * without likes reports 0.
     */
    public int getLikes() {
        return likes != null ? likes : 0;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Boolean getSelfLike() {
        return selfLike;
    }

    public void setSelfLike(Boolean selfLike) {
        this.selfLike = selfLike;
    }

    /**
     * This is the null-safe form of getSelfLike: both null and false give false.
     */
    public boolean isSelfLiked() {
        return selfLike != null && selfLike;
    }

    public Boolean isSelfFlagged() {
        return selfFlagged;
    }

    public void setSelfFlagged(Boolean selfFlagged) {
        this.selfFlagged = selfFlagged;
    }

    public Boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Parses the sentAt string into a long. Any exception from the parse is logged and 0 is
     * returned, so a result of 0 can also mean the parse failed.
     */
    public long getSentAtLong() {
        long timestamp = 0;
        try {
            timestamp = GarbevoDateUtils.getTimestampFromServerFormattedTime(sentAt);
        } catch (Exception e) {
            Timber.e(e, "Unable to get timestamp from server");
        }
        return timestamp;
    }

    /**
     * Keeps only the formatted string, so getSentAt afterwards returns the server-format text for
     * this timestamp.
     */
    public void setSentAtLong(long timestamp) {
        sentAt = GarbevoDateUtils.getServerFormatTimeString(timestamp);
    }

    /**
     * This overload takes a long and formats it first, so both setReceivedAt paths leave
     * receivedAt as a string.
     */
    public void setReceivedAt(long timestamp) {
        receivedAt = GarbevoDateUtils.getServerFormatTimeString(timestamp);
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    /**
     * Works like getSentAtLong: a parse exception is logged and 0 is returned.
     */
    public long getReceivedAtLong() {
        long timestamp = 0;
        try {
            timestamp = GarbevoDateUtils.getTimestampFromServerFormattedTime(receivedAt);
        } catch (Exception e) {
            Timber.e(e, "Unable to get timestamp from server");
        }
        return timestamp;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Counts through getLikes, so null becomes 1 and 4 becomes 5. It does not check whether
     * selfLike was already true, so two calls add 2.
     */
    public void like() {
        likes = getLikes() + 1;
        selfLike = true;
    }

    public void unlike() {
        // The count is clamped at 0: from 3 it goes to 2, and from 0 or null it stays 0. selfLike
        // is set to false in every case.
        likes = Math.max(getLikes() - 1, 0);
        selfLike = false;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public List<Role> getTags() {
        return tags;
    }

    public void setTags(List<Role> tags) {
        this.tags = tags;
    }

    public SyncState getSyncState() {
        return syncState;
    }

    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }

    public long getSyncTimestamp() {
        return syncTimestamp;
    }

    public void setSyncTimestamp(long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }
}
