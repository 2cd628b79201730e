/*
 * Builds the JSON body of a firmware lookup request; Gson writes each field under its
 * `@SerializedName` key. Instances come only from `create`, which hands its arguments to the
 * private constructor. The constructor takes the sensor model and the compatible firmware list
 * from the `DeviceType`. The OS name and OS version are set when the field initializers run, from
 * the running Android build.
 */
package com.dalsatra.ble_sdk.firmware_manager.api;

import android.os.Build;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalsatra.ble_sdk.BleSdk;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.util.UUID;

public class BackendFirmwareApiRequest {
    @SuppressWarnings("FieldCanBeLocal") @SerializedName("mobile_os") String mobileOs = "ANDROID";
    /**
     * The API level is turned into a decimal string, so API level 23 is sent as "23".
     */
    @SuppressWarnings("FieldCanBeLocal") @SerializedName("mobile_os_version") String mobileOsVersion = "" + Build.VERSION.SDK_INT;
    @SerializedName("device_id") UUID deviceId;
    @SerializedName("mobile_app_version") String mobileAppVersion;
    @SerializedName("sensor_model") String sensorModel;
    @SerializedName("firmware_version_compatibility") String[] compatibility;
    @SerializedName("current_firmware_version") String currentFirmwareVersion;
    @SerializedName("serial_number") String serialNumber;

    public static BackendFirmwareApiRequest create(
            UUID deviceId,
            String appVersion,
            DeviceType deviceType,
            String currentFwVersion,
            String serialNumber)
    {
        return new BackendFirmwareApiRequest(
                deviceId,
                appVersion,
                deviceType,
                currentFwVersion,
                serialNumber);
    }

    private BackendFirmwareApiRequest(
            UUID deviceId,
            String appVersion,
            DeviceType deviceType,
            String currentFwVersion,
            String serialNumber)
    {
        this.deviceId = deviceId;
        this.mobileAppVersion = appVersion;
        // `deviceType` must not be null, because `codename()` is called on it directly.
        this.sensorModel = deviceType.codename();
        // The list of compatible firmware versions comes from `BleSdk` for this device type, so
        // the request always matches the SDK's own table.
        this.compatibility = compatibleVersions(deviceType);
        this.currentFirmwareVersion = currentFwVersion;
        this.serialNumber = serialNumber;
    }

    private String[] compatibleVersions(@NonNull DeviceType type) {
        return BleSdk.compatibleVersions(type);
    }
}
