/*
 * Describes a firmware update request: target address, firmware file, version, device type and
 * whether recovery mode is used. The two factories differ only in the recovery flag, and the
 * constructor is private, so every instance comes from one of them.
 */
package com.dalsatra.ble_sdk.manager.commands;

import android.support.annotation.NonNull;

import com.dalsatra.ble_sdk.firmware_manager.Version;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.io.File;
import java.util.Locale;

public class DfuRequestCommand {

    private boolean recoveryMode = false;
    private String address;
    private File file;
    private Version version;
    private DeviceType deviceType;

    /**
     * Builds a normal update request with recoveryMode set to false.
     */
    public static DfuRequestCommand autoMode(@NonNull String address, @NonNull File file,
                                             @NonNull Version version, @NonNull DeviceType deviceType){

        return new DfuRequestCommand(address, file, version, deviceType, false);
    }

    /**
     * Builds the same request with recoveryMode set to true.
     */
    public static DfuRequestCommand recoveryMode(@NonNull String address, @NonNull File file,
                                                 @NonNull Version version, @NonNull DeviceType deviceType){

        return new DfuRequestCommand(address, file, version, deviceType, true);
    }

    private DfuRequestCommand(@NonNull String address, @NonNull File file,
                              @NonNull Version version, @NonNull DeviceType deviceType,
                              boolean recoveryMode){
        this.address = address;
        this.file = file;
        this.version = version;
        this.deviceType = deviceType;
        this.recoveryMode = recoveryMode;
    }

    public boolean isRecoveryMode() {
        return recoveryMode;
    }

    public String getAddress() {
        return address;
    }

    public File getFile() {
        return file;
    }

    public Version getVersion() {
        return version;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        // Uses Locale.US so the text does not depend on the device locale; it shows only the
        // address and the file, not the version or device type.
        return String.format(Locale.US, "device: %s, file %s",
                address, file.toString());
    }
}
