/*
 * Tracks an object's sync state, the time that state was set and an optional server UUID. New
 * objects start SYNCED with timestamp 0, and the one-argument setSyncState stamps the current
 * time, so state and timestamp always change together.
 */
package com.garbevo.data.entries;

import android.support.annotation.Nullable;

import java.util.UUID;

public class SyncableObject {

    private SyncState syncState = SyncState.SYNCED;
    private long syncedTimestamp = 0;

    @Nullable
    private UUID serverId;

    public SyncState getSyncState() {
        return syncState;
    }

    public void setSyncState(SyncState state) {
        setSyncState(state, System.currentTimeMillis());
    }

    public void setSyncState(SyncState state, long timestamp) {
        syncState = state;
        syncedTimestamp = timestamp;
    }

    public long getSyncedTimestamp() {
        return syncedTimestamp;
    }

    @Nullable
    public UUID getServerId() {
        return serverId;
    }

    public void setServerId(@Nullable UUID serverId) {
        this.serverId = serverId;
    }
}
