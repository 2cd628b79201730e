/*
 * Declares the Retrofit endpoints for version 2 readings. Posting a full reading or a
 * symptoms-only entry returns the new reading id; a reading can also be patched, deleted or
 * assigned to a profile.
 */
package com.garbevo.server_api.reading_v2;

import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface ReadingsApi {
  @POST("/api/v2/readings") ReadingResponseBin sendReading(@Body ReadingBin bin);
  @POST("/api/v2/readings/symptoms") ReadingResponseBin sendSymptoms(@Body SymptomsBin bin);
  @PATCH("/api/v2/readings/{readingId}") JSONObject updateReading(@Path("readingId") String readingId, @Body ReadingUpdateBin bin);
  @DELETE("/api/v2/readings/{readingId}") Response deleteReading(@Path("readingId") String readingId);
  /**
   * Both ids are path segments, so the URL carries the profile link; the data body is whatever
   * string the caller passes.
   */
  @PUT("/api/v2/readings/{readingId}/profile/{profileId}") Response updateReadingWithOwner(@Path("readingId") String readingId, @Path("profileId") String profileId, @Body String data);
}
