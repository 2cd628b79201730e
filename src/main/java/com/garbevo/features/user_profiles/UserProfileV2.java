/*
 * Holds one user profile: local and server ids, name, gender, birth time, sync state and the icon
 * name that ProfileIconRepository resolves. Age in years, months and days and the baby check are
 * derived from the birth timestamp and the current clock on each call. Parceling carries a subset
 * of the fields.
 */
package com.garbevo.features.user_profiles;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.garbevo.data.entries.SyncState;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.utils.GarbevoDateUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class UserProfileV2 implements Parcelable {

    /**
     * Negative id used for the default profile.
     */
    public static final long DEFAULT_PROFILE_ID = -2L;

    /**
     * Rebuilds a profile through the Parcel constructor, which reads fields back in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<UserProfileV2> CREATOR = new Parcelable.Creator<UserProfileV2>() {
        @Override
        public UserProfileV2 createFromParcel(Parcel in) {
            return new UserProfileV2(in);
        }

        @Override
        public UserProfileV2[] newArray(int size) {
            return new UserProfileV2[size];
        }
    };

    long id;
    String name;
    String serverId;
    Gender gender;
    long dobTimestamp;
    SyncState syncState;
    long syncTimestamp;
    boolean skipSync;
    String iconName;

    public UserProfileV2() {
    }

    public UserProfileV2(long id, String name, String serverId, Gender gender, long dobTimestamp,
                         SyncState syncState, long syncTimestamp, boolean skipSync, String iconName) {
        this.id = id;
        this.name = name;
        this.serverId = serverId;
        this.gender = gender;
        this.dobTimestamp = dobTimestamp;
        this.syncState = syncState;
        this.syncTimestamp = syncTimestamp;
        this.skipSync = skipSync;
        this.iconName = iconName;
    }

    // only name, gender, date of birth and icon are parceled
    protected UserProfileV2(Parcel in) {
        // Read order must match writeToParcel exactly: name, gender id, birth timestamp, icon
        // name; fields not read keep Java defaults, so id comes back as 0 and serverId as null.
        name = in.readString();
        gender = Gender.withId(in.readInt());
        dobTimestamp = in.readLong();
        iconName = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServerId() {
        return serverId;
    }

    @Nullable
    public UUID getServerUUID() {
        // A null serverId throws NullPointerException and a malformed one
        // IllegalArgumentException; both end in null.
        UUID uuid = null;
        try {
            uuid = UUID.fromString(serverId);
        } catch (NullPointerException | IllegalArgumentException e) {
        }
        return uuid;
    }

    public boolean isMale() {
        return gender == Gender.MALE;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public long getDobTimestamp() {
        return dobTimestamp;
    }

    public void setDobTimestamp(long dobTimestamp) {
        this.dobTimestamp = dobTimestamp;
    }

    public SyncState getSyncState() {
        return syncState;
    }

    public long getSyncTimestamp() {
        return syncTimestamp;
    }

    public boolean getSkipSync() {
        return skipSync;
    }

    /**
     * Compares calendar years only, ignoring month and day: born in year Y, the profile counts as
     * a baby through year Y+16 (16 <= BABY_AGE) and not from Y+17 on.
     */
    public boolean isBaby() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dobTimestamp);
        final int dobYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int currentYear = calendar.get(Calendar.YEAR);
        return currentYear - dobYear <= UserProfileV2.BABY_AGE;
    }

    public String getIconName() {
        return iconName;
    }

    public int getAgeInMonths() {
        return GarbevoDateUtils.getDifferenceInMonths(getDobTimestamp(), System.currentTimeMillis());
    }

    public int getAgeInDays() {
        return GarbevoDateUtils.getDifferenceInDays(getDobTimestamp(), System.currentTimeMillis());
    }

    public int getAgeInYears() {
        return getAgeInYears(dobTimestamp);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "[id=%d] %s", id, name);
    }

    /**
     * Counts whole 365-day years without leap days; a birth time in the future gives 0.
     */
    public static int getAgeInYears(long dateOfBirth) {
        long ageInMilis = System.currentTimeMillis() - dateOfBirth;
        if (ageInMilis < 0)
            return 0;
        // 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms, and the long literal keeps the product
        // from overflowing int; someone 800 days old gets 800 / 365 = 2.
        final long ageYear = 365l * 24 * 60 * 60 * 1000;
        return (int) (ageInMilis / ageYear);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Gender is written as its numeric id and restored with Gender.withId, so it must be set
        // before the profile is parceled.
        dest.writeInt(gender.id);
        dest.writeLong(dobTimestamp);
        dest.writeString(iconName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final String DEFAULT_PROFILE_NAME = "My Profile";
    /**
     * Inclusive upper bound on the calendar-year difference that isBaby accepts.
     */
    public static final int BABY_AGE = 16;
}
