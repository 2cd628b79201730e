/*
 * Request body for updating a posted medication, built much like PostMedicationRequest. It holds a
 * String profile id and has no device id or device fields. The constructor turns the long
 * timestamp into a server time string.
 */
package com.garbevo.server_api.medication;

import com.garbevo.utils.GarbevoDateUtils;

import org.apache.commons.lang.StringUtils;

public class UpdateMedicationRequest {
    private String profileId;
    private String medication;
    private String userTimestamp;
    private Float dose;
    private String unit;


    /**
     * Public, unlike PostMedicationRequest's constructor, so it can be called directly with a
     * builder.
     */
    public UpdateMedicationRequest(Builder builder) {
        profileId = builder.profileId;
        medication = builder.medication;
        dose = builder.dose;
        unit = builder.unit;
        userTimestamp = GarbevoDateUtils.getServerFormatTimeString(builder.userTimestamp);
    }

    public static class Builder {

        private String profileId;
        private String medication;
        private long userTimestamp;
        private Float dose;
        private String unit;

        public Builder(String profileId, String medication, long userTimestamp) {
            this.profileId = profileId;
            this.medication = medication;
            this.userTimestamp = userTimestamp;
        }

        public Builder dose(Float dose) {
            // Keeps only a non-null dose above zero. A later invalid call does not clear an
            // earlier valid one.
            if (dose != null && dose > 0) {
                this.dose = dose;
            }
            return this;
        }

        public Builder unit(String unit) {
            // A null or empty string leaves unit as it was.
            if(StringUtils.isNotEmpty(unit)) {
                this.unit = unit;
            }
            return this;
        }

        public UpdateMedicationRequest build() {
            return new UpdateMedicationRequest(this);
        }

    }
}
