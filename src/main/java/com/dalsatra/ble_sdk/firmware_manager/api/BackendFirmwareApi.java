package com.dalsatra.ble_sdk.firmware_manager.api;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * Retrofit API interface for the firmware endpoint
 */

public interface BackendFirmwareApi {
    /**
     * Emits one response per POST; the request body is serialized to JSON by the adapter's
     * converter.
     */
    @POST("/firmware") Observable<BackendFirmwareApiResponse> getNewFirmware(@Body BackendFirmwareApiRequest request);
}
