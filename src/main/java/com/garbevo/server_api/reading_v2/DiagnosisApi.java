/*
 * Declares the Retrofit endpoints to create, replace and delete a diagnosis. Only creation parses
 * a body, which holds the new id.
 */
package com.garbevo.server_api.reading_v2;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface DiagnosisApi {
  @POST("/history/diagnosis") DiagnosisResponseBin sendDiagnosis(@Body DiagnosisBin bin);
  @PUT("/history/diagnosis/{id}") Response updateDiagnosis(@Path("id") String id, @Body DiagnosisUpdateBin bin);
  @DELETE("/history/diagnosis/{id}") Response deleteDiagnosis(@Path("id") String id);
}
