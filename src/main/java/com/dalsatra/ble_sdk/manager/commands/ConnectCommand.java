/*
 * Carries one scan result for a connect request; getDeviceName reads the name from that result
 * each time it is called.
 */
package com.dalsatra.ble_sdk.manager.commands;

import com.dalsatra.ble_sdk.manager.scanner.GarbevoScanResult;

public class ConnectCommand {

    private GarbevoScanResult scanResult;

    public static ConnectCommand withDevice(GarbevoScanResult scanResult) {
        return new ConnectCommand(scanResult);
    }

    private ConnectCommand(GarbevoScanResult scanResult) {

        this.scanResult = scanResult;
    }

    public String getDeviceName() {
        return scanResult.getName();
    }

    public GarbevoScanResult getScanResult() {
        return scanResult;
    }
}
