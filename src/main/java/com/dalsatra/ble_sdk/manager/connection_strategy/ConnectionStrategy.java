/*
 * Two connection modes, each pairing a delay between operations with whether bonding is needed:
 * SLOW has a delay of 1000 with bonding, FAST has none without it.
 */
package com.dalsatra.ble_sdk.manager.connection_strategy;

public enum ConnectionStrategy {
    SLOW(1000, true),
    FAST(0, false);

    private long operationDelay;
    private boolean bondingRequired;

    ConnectionStrategy (long operationDelay, boolean bondingRequired) {
        this.operationDelay = operationDelay;
        this.bondingRequired = bondingRequired;
    }

    public long getOperationDelay() {
        return operationDelay;
    }

    public boolean bondingIsRequired() {
        return bondingRequired;
    }
}
