/*
 * Retrofit interface that posts a MasterEventBin to /events and returns the response
 * synchronously.
 */
package com.garbevo.server_api.master_events;

import retrofit.http.Body;
import retrofit.http.POST;

public interface MasterEventsApi {
    @POST("/events")
    MasterEventResponseBin sendMasterEvent(@Body MasterEventBin masterEventBin);
}
