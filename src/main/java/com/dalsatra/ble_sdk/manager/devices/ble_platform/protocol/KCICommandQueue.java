/*
 * Keeps pending command requests per device address, one set per address. Because requests compare
 * equal by opcode alone, each address holds at most one request per opcode. getCommands() creates
 * and stores an empty set on first use, so addCommand() and external callers share that same
 * mutable set.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class KCICommandQueue {

    /**
     * Pending commands, grouped by device address.
     */
    private Map<String, Set<KCICommandRequest>> queue = new HashMap<>();

    public void addCommand(@NonNull String address, @NonNull KCICommandRequest command) {
        Set<KCICommandRequest> queue = getCommands(address);
        // HashSet.add keeps an existing equal element, so the old request with this opcode is
        // removed first so the new payload replaces it.
        queue.remove(command);
        queue.add(command);
    }

    /**
     * Reads the map directly instead of calling getCommands(), so counting an unknown address
     * creates no entry.
     */
    int commandsCount(@NonNull String address) {
        Set<KCICommandRequest> queue = this.queue.get(address);
        return queue == null ? 0 : queue.size();
    }

    public void clearCommandsFor(@NonNull String address) {
        queue.remove(address);
    }

    @NonNull
    public Set<KCICommandRequest> getCommands(@NonNull String address){
        Set<KCICommandRequest> queue = this.queue.get(address);
        if(queue == null) {
            queue = new HashSet<>();
            this.queue.put(address, queue);
        }

        return queue;
    }
}
