/*
 * Defines firmware lookup as an Observable of the newest firmware for a device, and firmware
 * download as a blocking `InputStream` fetched by URL.
 */
package com.dalsatra.ble_sdk.firmware_manager.api;

import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import rx.Observable;

public interface FirmwareApi {
    Observable<FirmwareApiResponse> getLatestFirmwareVersions(DeviceType deviceType, String currentFwVersion, String serialNumber);

    InputStream downloadFirmware(URL url) throws IOException;
}
