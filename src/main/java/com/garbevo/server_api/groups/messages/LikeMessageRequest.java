/*
 * Carries the message id and device id for a like. The constructor sets both, and setters can
 * change them.
 */
package com.garbevo.server_api.groups.messages;

import java.util.UUID;

public class LikeMessageRequest {
	public LikeMessageRequest(UUID messageId, UUID deviceId) {
		this.messageId = messageId;
		this.deviceId = deviceId;
	}

	/**
	 * These fields are package-private, so classes in this package can reach them without the
	 * accessors.
	 */
	UUID messageId;
	UUID deviceId;
	
	public UUID getMessageId() {
		return messageId;
	}
	public void setMessageId(UUID messageId) {
		this.messageId = messageId;
	}
	public UUID getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(UUID deviceId) {
		this.deviceId = deviceId;
	}
}
