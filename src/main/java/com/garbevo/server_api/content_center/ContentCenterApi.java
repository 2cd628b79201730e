/*
 * Retrofit endpoint that fetches the item list for one content id, shaped by device, profile and
 * app details sent as query parameters.
 */
package com.garbevo.server_api.content_center;

import java.util.UUID;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ContentCenterApi {
    /**
     * The int values ageMonths, profile_age and osVersion are primitives and so are always sent;
     * profile_bday is a String, so its format is up to the caller.
     */
    @GET("/content/{contentId}")
    ContentCenterResponse getItemList(
            @Path("contentId") String contentId,
            @Query("platform") String platform,
            @Query("density") String density,
            @Query("tempUnit") String tempUnit,
            @Query("ageMonths") int ageMonths,
            @Query("deviceId") UUID deviceId,
            @Query("profile_age") int age,
            @Query("profile_bday") String birthday,
            @Query("osVersion") int osVersion,
            @Query("deviceName") String deviceName,
            @Query("deviceModel") String deviceModel,
            @Query("applicationVersion") String applicationVersion
    );
}
