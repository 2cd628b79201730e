/*
 * Unchecked exception that wraps another throwable as its cause.
 */
package com.garbevo.server_api.master_events;

public class MasterEventSyncError extends RuntimeException {
    public MasterEventSyncError(Throwable cause) {
        super(cause);
    }
}
