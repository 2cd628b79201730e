/*
 * Declares the Retrofit endpoint that fetches a sensor's record: the serial fills the
 * {serialNumber} path segment, and the parsed response body is returned directly to the caller.
 */
package com.garbevo.features.serialization.api;

import retrofit.http.GET;
import retrofit.http.Path;

public interface SerializationApi {
  @GET("/api/sensors/{serialNumber}")
  SerializationResponse getEarSerialNumberMetadata(@Path("serialNumber") String serialNumber);
}
