/*
 * Request body for posting a logged medication, built only through its Builder. The builder takes
 * the ids, the medication and a long timestamp, and it filters the optional dose and unit. The
 * private constructor copies these and turns the timestamp into a server time string.
 */
package com.garbevo.server_api.medication;

import android.os.Build;

import com.garbevo.utils.GarbevoDateUtils;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class PostMedicationRequest {
    private UUID profileId;
    private UUID deviceId;
    private String medication;
    private String userTimestamp;
    private Float dose;
    private String unit;
    /**
     * The model, OS version, platform and app version fields are filled when the object is
     * constructed, not through the builder.
     */
    private String model = Build.MANUFACTURER + " " + Build.MODEL;
    private String osVersion = "SDK " + Build.VERSION.SDK_INT;
    private String platform = "ANDROID";
    private String appVersion = "10.1.0";


    private PostMedicationRequest(Builder builder) {
        deviceId = builder.deviceId;
        profileId = builder.profileId;
        medication = builder.medication;
        dose = builder.dose;
        unit = builder.unit;
        userTimestamp = GarbevoDateUtils.getServerFormatTimeString(builder.userTimestamp);
    }

    public static class Builder {

        private UUID deviceId;
        private UUID profileId;
        private String medication;
        private long userTimestamp;
        private Float dose;
        private String unit;

        public Builder(UUID deviceId, UUID profileId, String medication, long userTimestamp) {
            this.deviceId = deviceId;
            this.profileId = profileId;
            this.medication = medication;
            this.userTimestamp = userTimestamp;
        }

        public Builder dose(Float dose) {
            // Only a non-null, positive dose is stored. dose(0f) or dose(null) leaves the earlier
            // value, so dose(5f).dose(-1f) keeps 5.
            if (dose != null && dose > 0) {
                this.dose = dose;
            }
            return this;
        }

        public Builder unit(String unit) {
            // A null or empty unit is ignored, so unit stays null unless an earlier call set it.
            if(StringUtils.isNotEmpty(unit)) {
                this.unit = unit;
            }
            return this;
        }

        public PostMedicationRequest build() {
            return new PostMedicationRequest(this);
        }

    }
}
