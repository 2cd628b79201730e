/*
 * Declares Retrofit calls for JSON and image objects at fixed paths. The three Observable methods
 * send their request only when subscribed, while loadFeverGuidanceData blocks the calling thread
 * and returns the parsed list.
 */
package com.garbevo.server_api.s3_file_loader;

import com.garbevo.features.fever_guidance.FeverGuidance;
import com.garbevo.features.forced_upgrade.UpdateData;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface S3LoaderApi {

    @GET("/configuration/android/force_upgrade.json")
    Observable<UpdateData> getLatestAppVersionInfo();

    @GET("/features/fever.guidance/fever_guidance.json")
    List<FeverGuidance> loadFeverGuidanceData();

    @GET("/features/illness.detail.urls/illness_details.json")
    Observable<Map<String, String>> getIllnessDetails();

    /**
     * objectName fills the final path segment, and the raw Response leaves reading the image bytes
     * to the caller.
     */
    @GET("/features/local.health/{objectName}")
    Observable<Response> loadDiagnosisImage(@Path("objectName") String objectName);
}
