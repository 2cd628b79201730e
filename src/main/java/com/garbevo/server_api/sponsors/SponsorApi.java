/*
 * Synchronous Retrofit POST that places the device UUID in the path and sends the body as the
 * payload.
 */
package com.garbevo.server_api.sponsors;

import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface SponsorApi {
    @POST("/conversation/{device_id}")
    SponsorData getBrandData(@Path("device_id") UUID deviceId, @Body SponsorDataBody body);
}
