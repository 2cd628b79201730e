/*
 * Mutable record of whether a dose was taken, tied to an entry id, with two timestamps; numeric
 * fields start at 0 and didTake at false until set.
 */
package com.garbevo.data.entries;

public class MedicationReminderReply extends SyncableObject {
    private long id;
    private long entryId;
    private boolean didTake;
    /**
     * triggerTimestamp and timestamp are separate fields; setting one leaves the other unchanged.
     */
    private long triggerTimestamp;
    private long timestamp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public boolean didTake() {
        return didTake;
    }

    public void setDidTake(boolean didTake) {
        this.didTake = didTake;
    }

    public long getTriggerTimestamp() {
        return triggerTimestamp;
    }

    public void setTriggerTimestamp(long triggerTimestamp) {
        this.triggerTimestamp = triggerTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
