/*
 * Retrofit interface that POSTs a request body to /calibration and returns the raw response.
 */
package com.garbevo.features.sync_engine.calibration_params;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface CalibrationParamsApi {

    @POST("/calibration")
    Response post(@Body CalibrationParamsRequest cp);

}
