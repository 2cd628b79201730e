/*
 * Immutable value set once in the constructor; with no getters or methods, the three fields only
 * carry what they were given.
 */
package com.garbevo.features.illness_history.model;

import java.util.UUID;

/**
 * Body of the illness-history promo lookup: the device (whose sponsor the server may prefer), the
 * profile the timeline shows and its age.
 */
public class PromoAreaRequest {

    private final UUID deviceId;

    private final String profileId;

    private final int ageMonths;

    public PromoAreaRequest(UUID deviceId, String profileId, int ageMonths) {
        this.deviceId = deviceId;
        this.profileId = profileId;
        this.ageMonths = ageMonths;
    }
}
