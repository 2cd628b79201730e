/*
 * Implements `FirmwareApi` on top of Retrofit. Lookups go through the `BackendFirmwareApi` proxy
 * built from the given `RestAdapter`, while downloads go straight through the raw Retrofit
 * `Client`. `deviceId` and `appVersion` are fixed at construction and sent with every lookup.
 */
package com.dalsatra.ble_sdk.firmware_manager.api;

import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

import rx.Observable;

public class FirmwareApiImpl implements FirmwareApi {
    private BackendFirmwareApi api;
    private Client client;
    private UUID deviceId;
    private String appVersion;

    public static FirmwareApi create(Client client, RestAdapter restAdapter, UUID deviceId, String appVersion) {
        return new FirmwareApiImpl(client, restAdapter, deviceId, appVersion);
    }

    private FirmwareApiImpl(Client client, RestAdapter restAdapter, UUID deviceId, String appVersion) {
        this.client = client;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.api = restAdapter.create(BackendFirmwareApi.class);
    }

    @Override
    public Observable<FirmwareApiResponse> getLatestFirmwareVersions(DeviceType deviceType, String currentFwVersion, String serialNumber) {
        // A reply with no firmware entry is dropped by the filter, so the Observable completes
        // without emitting anything. It never emits a null. Each remaining reply is mapped to a
        // `FirmwareApiResponse`.
        return api.getNewFirmware(BackendFirmwareApiRequest.create(deviceId, appVersion, deviceType, currentFwVersion, serialNumber))
                .map(BackendFirmwareApiResponse::getFirmware)
                .filter(e -> e != null)
                .map(r -> new FirmwareApiResponse(r.getVersion(), r.getUrl()));
    }

    @Override
    public InputStream downloadFirmware(URL url) throws IOException {
        // A plain GET with no headers and no body.
        Request request = new Request(
                "GET",
                url.toString(),
                null,
                null);
        Response response = client.execute(request);
        // Integer division keeps only the status class: 204/100 = 2 passes, while 302/100 = 3 and
        // 404/100 = 4 throw `IOException`.
        if (response.getStatus() / 100 != 2) {
            throw new IOException(String.format(Locale.US, "Can't download firmware %s: status response %d, status reason: %s",
                    url,
                    response.getStatus(),
                    response.getReason()));
        }
        // The body stream is returned still open, and closing it is left to the caller.
        return response.getBody().in();
    }
}
