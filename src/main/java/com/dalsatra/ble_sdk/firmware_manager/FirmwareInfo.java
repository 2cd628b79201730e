/*
 * Record of one firmware package: the device type it targets, its local zip file, its version, a
 * description and the address it is downloaded from. Instances are kept as JSON in the firmware
 * registry.
 */
package com.dalsatra.ble_sdk.firmware_manager;

import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.io.File;
import java.net.URL;

/**
 * Firmware data.
 */
public class FirmwareInfo {

    private DeviceType deviceType;
    private File path;
    private Version version;
    private String description;
    /**
     * Gson skips transient fields, so the URL is not written and entries read back from the
     * registry have a null downloadUrl.
     */
    private transient URL downloadUrl;

    public FirmwareInfo(DeviceType deviceType, File path, Version version, String description, URL downloadUrl) {
        this.deviceType = deviceType;
        this.path = path;
        this.version = version;
        this.description = description;
        this.downloadUrl = downloadUrl;
    }

    public File getPath() {
        return path;
    }

    public Version getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public URL getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int hashCode() {
        // Relies on path being non-null.
        return path.getPath().hashCode();
    }
}
