/*
 * Immutable record of a weight range in pounds plus the time the record was created; either bound
 * may be null.
 */
package com.garbevo.features.user_profiles;

import android.support.annotation.Nullable;

public class UserProfileWeight {
    /**
     * The only way to build an instance, since the constructor is private; values pass through
     * unchanged.
     */
    public static UserProfileWeight create(long recordCreatedTimestamp, @Nullable Float minWeightPounds, @Nullable Float maxWeightPounds) {
        return new UserProfileWeight(recordCreatedTimestamp, minWeightPounds, maxWeightPounds);
    }
    private long recordCreatedTimestamp;
    @Nullable
    private Float minWeightPounds;
    @Nullable
    private Float maxWeightPounds;

    private UserProfileWeight(long recordCreatedTimestamp, @Nullable Float minWeightPounds, @Nullable Float maxWeightPounds) {
        this.recordCreatedTimestamp = recordCreatedTimestamp;
        this.minWeightPounds = minWeightPounds;
        this.maxWeightPounds = maxWeightPounds;
    }

    @Nullable
    public Float getMaxWeightPounds() {
        return maxWeightPounds;
    }

    @Nullable
    public Float getMinWeightPounds() {
        return minWeightPounds;
    }

    public long getRecordCreatedTimestamp() {
        return recordCreatedTimestamp;
    }
}
