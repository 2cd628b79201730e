/*
 * Five message states, with no fields or behaviour attached to any of them.
 */
package com.garbevo.data.entries;

public enum MessageType {
    TO_SEND,
    TO_FLAG,
    FLAGGED,
    TO_LIKE,
    TO_UNLIKE
}
