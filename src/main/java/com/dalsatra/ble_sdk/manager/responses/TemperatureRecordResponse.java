/*
 * Wraps a list of temperature records for delivery through getRecords().
 */
package com.dalsatra.ble_sdk.manager.responses;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.BleTemperatureRecord;

import java.util.List;

public class TemperatureRecordResponse {
    public static TemperatureRecordResponse withRecords(@NonNull List<BleTemperatureRecord> records) {
        return new TemperatureRecordResponse(records);
    }

    public List<BleTemperatureRecord> getRecords() {
        return records;
    }

    private List<BleTemperatureRecord> records;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it later are
     * visible through getRecords().
     */
    private TemperatureRecordResponse(@NonNull List<BleTemperatureRecord> records) {
        this.records = records;
    }
}
