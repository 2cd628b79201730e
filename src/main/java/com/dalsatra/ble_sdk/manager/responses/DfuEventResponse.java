/*
 * Wraps a single DfuEvent so it can be delivered as one response object. Instances come only from
 * the with factory.
 */
package com.dalsatra.ble_sdk.manager.responses;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.dfu.DfuEvent;

public class DfuEventResponse {
    public static DfuEventResponse with(@NonNull DfuEvent event) {
        return new DfuEventResponse(event);
    }

    public DfuEvent getEvent() {
        return event;
    }

    private DfuEvent event;

    private DfuEventResponse(@NonNull DfuEvent event) {
        this.event = event;
    }
}
