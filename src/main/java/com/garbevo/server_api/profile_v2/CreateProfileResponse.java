/*
 * Holds the profile id as a UUID and returns it either as a string or as the UUID.
 */
package com.garbevo.server_api.profile_v2;

import java.util.UUID;

public class CreateProfileResponse {
    UUID profileId;

    public String getProfileId() {
        return profileId.toString();
    }

    public UUID getProfileUuid() {
        return profileId;
    }
}
