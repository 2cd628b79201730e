/*
 * Maps a device type to the table of command descriptors for that device, and turns a chosen
 * descriptor into a request ready to send. create() copies the descriptor's opcode and the bytes
 * built from its current parameter values, so a request reflects parameter values as they stood at
 * the time of the call.
 */
package com.dalsatra.ble_sdk.manager.devices.ble_platform.protocol;

import com.dalsatra.ble_sdk.manager.devices.DeviceType;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.galileo.GalileoCommandDescriptors;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.herschel.HerschelCommandDescriptors;
import com.dalsatra.ble_sdk.manager.devices.ble_platform.kelvin.KelvinCommandDescriptors;

public class CommandsFactory {

    public static KCICommandRequest create(KCICommand descriptor) {
        return KCICommandRequest.with(descriptor.getOpCode(), descriptor.getPayload());
    }

    public static KCICommand[] getCommandDescriptors(DeviceType deviceType) {
        if (deviceType == DeviceType.EAR_V2_BLE) {
            return HerschelCommandDescriptors.all();
        } else if (deviceType == DeviceType.STICK_V1_BLE) {
            return KelvinCommandDescriptors.all();
        } else if (deviceType == DeviceType.STICK_V2_BLE) {
            return GalileoCommandDescriptors.all();
        }
        // Any device type outside the three handled here gets null rather than an empty array, so
        // callers must check for null before iterating.
        return null;
    }

}
