/*
 * Four supported device kinds, each carrying a fixed codename string returned by codename().
 */
package com.dalsatra.ble_sdk.manager.devices;

public enum DeviceType {
    EAR_V1_BLE("legacy-ear"),
    EAR_V2_BLE("herschel"),
    STICK_V1_BLE("kelvin"),
    STICK_V2_BLE("galileo");

    private String codename;

    DeviceType(String codename) {
        this.codename = codename;
    }

    public String codename() {
        return codename;
    }
}
