package com.garbevo.features.sponsor.model;

/**
 * A cached value with the time it was written (milliseconds since the epoch), as DataCache stores
 * it in JSON.
 */
class CacheEntry<T> {
    private long timestamp;
    private T data;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
