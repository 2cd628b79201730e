package com.garbevo.features.illness_history.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the illness-history promo lookup: which profile the timeline shows and its age, so the
 * server can pick a promo that fits.
 */
public class PromoAreaRequest {

    @SerializedName("profile_id")
    private final String profileId;

    @SerializedName("age_months")
    private final int ageMonths;

    public PromoAreaRequest(String profileId, int ageMonths) {
        this.profileId = profileId;
        this.ageMonths = ageMonths;
    }
}
