/*
 * Profile fields sent when creating a profile. The birthday is kept as a zero-padded
 * year-month-day string rather than as a date.
 */
package com.garbevo.server_api.profile_v2;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class CreateProfileRequest {
    private String name;
    private Gender gender;
    private String birthday;
    private UUID deviceId;

    private UUID profileId;

    public void setBirthday(int year, int month, int day) {
        // Pads to four, two and two digits under Locale.US, so (1985, 3, 7) gives 1985-03-07. The
        // month is used as given, with no range check.
        birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public void setBirthday(long birthDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(birthDate);

        // Calendar months start at 0, so January becomes 1. The fields are read in the default
        // time zone, so one instant can give different days in different zones.
        setBirthday(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceId(UUID deviceId) {
        this.deviceId = deviceId;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setProfileId(UUID profileId) {
        this.profileId = profileId;
    }

    public UUID getProfileId() {
        return profileId;
    }

    public UUID getDeviceId() {
        return deviceId;
    }

    public String getBirthday() {
        return birthday;
    }
}
