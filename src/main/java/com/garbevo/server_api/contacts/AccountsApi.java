/*
 * Retrofit endpoints for account records: creating a contact, checking a device's access
 * permission and linking a device, each returning a parsed body or raw Response.
 */
package com.garbevo.server_api.contacts;

import com.garbevo.server_api.auth.LinkAccountRequest;

import java.util.UUID;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AccountsApi {
    @POST("/account/contacts")
    Response createContact(@Body CreateContactRequest request);

    /**
     * deviceId fills the path and access is sent as its enum name.
     */
    @GET("/account/{deviceId}/status")
    AccessPermissionsResponse getAccessPermissions(
            @Path("deviceId") UUID deviceId,
            @Query("access") AccessPermissionType access);

    @POST("/devices")
    Response linkAccount(@Body LinkAccountRequest request);
}
