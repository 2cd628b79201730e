/*
 * Wraps an integer sync flag: 0 means synced and 1 marks a record still to send, while from()
 * accepts any stored value.
 */
package com.garbevo.features.sync_engine;

public class Sync {

    public static Sync send(){
        return new Sync(1);
    }

    public static Sync synced(){
        return new Sync(0);
    }

    public static Sync from (int value){
        return new Sync(value);
    }

    private int value;

    private Sync(int value) {
        this.value = value;
    }

    public int value(){
        return value;
    }

    /**
     * Any nonzero value, not only 1, counts as unsynced.
     */
    public boolean isSynced(){
        return (value == 0);
    }
}
