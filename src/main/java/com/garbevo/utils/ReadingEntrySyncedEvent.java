/*
 * Immutable value holding one long entry id, set at construction.
 */
package com.garbevo.utils;

public class ReadingEntrySyncedEvent {
    public final long entryId;

    public ReadingEntrySyncedEvent(long entryId) {
        this.entryId = entryId;
    }
}
