package com.dalsatra.ble_sdk;

/**
 * Connection state reported by the manager and sent to listeners.
 */
public enum BleSdkState {
    //bluetooth is turned off
    BleTurnedOff,
    //as default, no connection
    Disconnected,
    //connecting to a device, 'Connected' follows on success
    Connecting,
    //successful connected
    Connected
}
