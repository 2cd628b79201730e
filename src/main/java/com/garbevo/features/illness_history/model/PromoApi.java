/*
 * Retrofit endpoints: POST a PromoAreaRequest to /promo/illnessHistory for promo area details, and
 * GET the sponsor for a device UUID given as a path segment.
 */
package com.garbevo.features.illness_history.model;

import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PromoApi {

    @POST("/promo/illnessHistory")
    PromoAreaResponse loadPromoArea(@Body PromoAreaRequest request);

    @GET("/promo/sponsor/{device_id}")
    SponsorResponse getSponsor(@Path("device_id") UUID deviceId);

}
