/*
 * Lists the sync states with the integer ids they are stored under; fromId scans all values and
 * throws IllegalArgumentException for any id outside 0 to 6.
 */
package com.garbevo.data.entries;

public enum SyncState {
    SYNCED(0),
    SEND(1),
    SENDING(2),
    UPDATE(3),
    UPDATING(4),
    DELETE(5),
    DELETING(6);

    private int id;

    SyncState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static SyncState fromId(int id) {
        for (SyncState state : values()) {
            if (state.getId() == id) {
                return state;
            }
        }
        throw new IllegalArgumentException("No such sync state with id " + id);
    }
}
