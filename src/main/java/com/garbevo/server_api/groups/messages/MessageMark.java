package com.garbevo.server_api.groups.messages;

/**
 * The marks a message can receive; the only one defined is INAPPROPRIATE.
 */
public enum MessageMark {
	INAPPROPRIATE
}
