/*
 * Reports a BleSdkState, optionally tied to one device address.
 */
package com.dalsatra.ble_sdk.manager.responses;

import android.support.annotation.Nullable;

import com.dalsatra.ble_sdk.BleSdkState;

public class StateChangedResponse {
    private BleSdkState state;
    @Nullable
    private String deviceAddress;


    public static StateChangedResponse withState(BleSdkState state, String deviceAddress) {
        return new StateChangedResponse(state, deviceAddress);
    }

    /**
     * For a state change not tied to a particular device. getDeviceAddress() then returns null.
     */
    public static StateChangedResponse withState(BleSdkState state) {
        return new StateChangedResponse(state, null);
    }

    public BleSdkState getState() {
        return state;
    }


    private StateChangedResponse(BleSdkState state, String deviceAddress) {
        this.state = state;
        this.deviceAddress = deviceAddress;
    }

    @Nullable
    public String getDeviceAddress() {
        return deviceAddress;
    }
}
