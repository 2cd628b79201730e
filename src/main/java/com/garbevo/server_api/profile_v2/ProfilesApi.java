/*
 * Retrofit endpoints for creating, updating, deleting and migrating profiles, each returning its
 * result synchronously.
 */
package com.garbevo.server_api.profile_v2;

import java.util.UUID;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.mime.TypedInput;

/**
 * updateProfile takes a prebuilt TypedInput as its body rather than an UpdateProfileRequest
 * object.
 */
public interface ProfilesApi {

    // Create
    @POST("/api/v2/profiles")
    CreateProfileResponse createProfile(@Body CreateProfileRequest createProfileRequest);

    // Update
    @PUT("/api/v2/profiles/{profileId}")
    UpdateProfileResponse updateProfile(@Path("profileId") UUID profileId, @Body TypedInput updateProfileRequest);

    /**
     * Returns the raw Retrofit Response instead of a converted body.
     */
    @DELETE("/api/v2/profiles/{profileId}")
    Response deleteProfile(@Path("profileId") UUID profileId);

    /**
     * Puts the legacy id and the new UUID in the path and sends the given string as the body.
     */
    @PUT("/api/profile/id/{legacyId}/{profileId}")
    MigrateResponse migrate(@Path("legacyId") String legacyId,
                               @Path("profileId") UUID newId,
                               @Body String dummy);
}
