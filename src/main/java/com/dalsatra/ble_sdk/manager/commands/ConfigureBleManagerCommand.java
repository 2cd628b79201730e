/*
 * Holds the settings used to configure the BLE manager: a last paired device value and whether
 * auto scan is on. The value passed as lastPairedDeviceAddress is stored in the field that
 * getLastPairedDeviceName returns.
 */
package com.dalsatra.ble_sdk.manager.commands;

public class ConfigureBleManagerCommand {

    private String lastPairedDeviceName = "";

    private boolean autoScanEnabled = false;

    public static ConfigureBleManagerCommand create(String lastPairedDeviceAddress, boolean autoScanEnable){
        return new ConfigureBleManagerCommand(lastPairedDeviceAddress, autoScanEnable);
    }

    private ConfigureBleManagerCommand(String lastPairedDeviceAddress, boolean autoScanEnable){
        lastPairedDeviceName = lastPairedDeviceAddress;
        autoScanEnabled = autoScanEnable;
    }

    public String getLastPairedDeviceName() {
        return lastPairedDeviceName;
    }

    public boolean isAutoScanEnabled() {
        return autoScanEnabled;
    }
}
