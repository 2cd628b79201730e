/*
 * Pairs a KCICommandRequest with the address of the device it should be sent to. Both values come
 * in through the with factory, because the constructor is private.
 */
package com.dalsatra.ble_sdk.manager.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol.KCICommandRequest;

public class KCICommandRequestCommand {

    private String deviceAddress;
    private KCICommandRequest kciCommand;

    public static KCICommandRequestCommand with(@NonNull String deviceAddress,
                                                @NonNull KCICommandRequest kciCommand){

        return new KCICommandRequestCommand(deviceAddress, kciCommand);
    }

    private KCICommandRequestCommand(@NonNull String deviceAddress,
                                     @NonNull KCICommandRequest kciCommand){
        this.deviceAddress = deviceAddress;
        this.kciCommand = kciCommand;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public KCICommandRequest getKciCommand() {
        return kciCommand;
    }
}
