/*
 * Wraps the address of the device that a forget request removes.
 */
package com.dalsatra.ble_sdk.manager.commands;

import android.support.annotation.NonNull;

public class ForgetDeviceCommand {

    private String address;

    public static ForgetDeviceCommand withAddress(@NonNull String address) {
        return new ForgetDeviceCommand(address);
    }

    private ForgetDeviceCommand(@NonNull String address){
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
