/*
 * Carries intermediate BLE records over the EventBus. The constructor copies the given list, but
 * readings() returns that internal copy itself.
 */
package com.garbevo.features.thermometer.ear;

import com.dalsatra.ble_sdk.BleTemperatureRecord;

import java.util.ArrayList;
import java.util.List;

public class IntermediateBleReadingsAvailableEvent {
    private List<BleTemperatureRecord> bleReadings = new ArrayList<>();

    public IntermediateBleReadingsAvailableEvent(List<BleTemperatureRecord> bleReadings) {
        this.bleReadings.addAll(bleReadings);
    }

    public List<BleTemperatureRecord> readings() {
        return bleReadings;
    }
}
