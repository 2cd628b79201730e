/*
 * Wraps the address of the device that a force connect request targets.
 */
package com.dalsatra.ble_sdk.manager.commands;

public class ForceConnectCommand {

    private String address;

    public static ForceConnectCommand withAddress(String address){
        return new ForceConnectCommand(address);
    }

    private ForceConnectCommand(String address){
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
