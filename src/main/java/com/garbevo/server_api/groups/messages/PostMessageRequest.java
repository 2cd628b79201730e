/*
 * A mutable request body that the caller builds field by field. Every field has a plain getter and
 * setter and none is checked, so nothing here stops an incomplete message from being built.
 */
package com.garbevo.server_api.groups.messages;

import java.util.List;
import java.util.UUID;

/**
 * Body of a new or edited group message; tags are role ids.
 */
public class PostMessageRequest {
    private UUID messageId;
    /**
     * Kept in snake_case in the field and its accessors; a serializer that writes field names
     * emits exactly this name, so renaming it changes the key.
     */
    private UUID device_identifier;
    private String sender;
    private String text;
    /**
     * A string, so the caller picks and applies the time format.
     */
    private String sentAt;
    private List<String> tags;

    public UUID getMessageId() {
        return messageId;
    }

    public void setMessageId(UUID messageId) {
        this.messageId = messageId;
    }

    public UUID getDevice_identifier() {
        return device_identifier;
    }

    public void setDevice_identifier(UUID device_identifier) {
        this.device_identifier = device_identifier;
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

    public String getSentAt() {
        return sentAt;
    }

    public void setSentAt(String sentAt) {
        this.sentAt = sentAt;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
