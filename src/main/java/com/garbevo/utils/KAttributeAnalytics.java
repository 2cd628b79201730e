/*
 * Sends user attributes to analytics and keeps two first-start facts in a private
 * SharedPreferences file. Each setter builds a fresh UserAttributes, fills only its own fields and
 * sends it at once. The first-use getters read their key and, when it is unset, store the current
 * time or app version, so the first call ever fixes the value. The date formatters hand a
 * timestamp to the shared formatters of ObjectAttributes.
 */
package com.garbevo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.garbevo.analytics.sdk.ObjectAttributes;
import com.garbevo.analytics.sdk.generated.UserAttributes;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.user_profiles.UserProfileV2;

import java.util.Date;
import java.util.List;

/**
 * Static helpers that keep the analytics user attributes up to date (profiles, e-mail, theme,
 * thermometer) and format dates the way analytics attributes carry them. Attributes go out
 * through Keventics, so KAnalytics.init must have run.
 */
public class KAttributeAnalytics {

    /**
     * A separate preferences file, so these keys can't clash with keys in other files.
     */
    private static final String PREFS_NAME = "analytics_attributes";
    private static final String KEY_FIRST_USE_DATE = "first_use_date";
    private static final String KEY_FIRST_USE_VERSION = "first_use_version";

    /**
     * Sends the number of active profiles and the age, gender and name of the oldest and the
     * youngest child among them (null when there is no child).
     */
    public static void updateAttributesForActiveProfiles(List<UserProfileV2> profiles) {
        // Oldest is the smallest getDobTimestamp and youngest the largest. Strict comparisons keep
        // the earlier profile on a tie, and a single child fills both.
        UserProfileV2 oldest = null;
        UserProfileV2 youngest = null;
        for (UserProfileV2 profile : profiles) {
            // Non-baby profiles are left out of the oldest and youngest search but still counted
            // by numberProfiles.
            if (!profile.isBaby()) {
                continue;
            }
            if (oldest == null || profile.getDobTimestamp() < oldest.getDobTimestamp()) {
                oldest = profile;
            }
            if (youngest == null || profile.getDobTimestamp() > youngest.getDobTimestamp()) {
                youngest = profile;
            }
        }
        // An empty list sends zero profiles and null for every child field.
        new UserAttributes()
                .numberProfiles(profiles.size())
                .ageOldestChild(oldest != null ? oldest.getAgeInYears() : null)
                .ageYoungestChild(youngest != null ? youngest.getAgeInYears() : null)
                .genderOldestChild(oldest != null ? KAnalytics.getAnalyticsGender(oldest.getGender()) : null)
                .genderYoungestChild(youngest != null ? KAnalytics.getAnalyticsGender(youngest.getGender()) : null)
                .firstNameOldestChild(oldest != null ? oldest.getName() : null)
                .firstNameYoungestChild(youngest != null ? youngest.getName() : null)
                .send();
    }

    public static void setEmail(String email) {
        new UserAttributes().email(email).send();
    }

    public static void setSesameMode(ThemeManager themeManager) {
        // equals is called on the constant, so a null current theme gives false rather than
        // failing.
        new UserAttributes().sesameMode(ThemeManager.THEME_SESAME.equals(themeManager.getCurrentTheme())).send();
    }

    /**
     * Records the serial number of the connected BLE thermometer; a device without one is skipped.
     */
    public static void setBleThermometerData(String serialNumber) {
        if (serialNumber != null) {
            new UserAttributes().serialNumber(serialNumber).send();
        }
    }

    /**
     * The date the app first asked for it, that is its first start; kept from then on.
     */
    public static Date getFirstUseDate(Context context) {
        SharedPreferences prefs = prefs(context);
        long firstUse = prefs.getLong(KEY_FIRST_USE_DATE, 0);
        // Zero marks an unset date. apply() stores the new value asynchronously, but later reads
        // in this process see it at once.
        if (firstUse == 0) {
            firstUse = System.currentTimeMillis();
            prefs.edit().putLong(KEY_FIRST_USE_DATE, firstUse).apply();
        }
        return new Date(firstUse);
    }

    /**
     * The app version of the first start; kept from then on.
     */
    public static String getFirstUseVersion(Context context) {
        SharedPreferences prefs = prefs(context);
        String version = prefs.getString(KEY_FIRST_USE_VERSION, null);
        // Null marks an unset version, so the first value found, even appVersion's empty fallback,
        // is stored and kept.
        if (version == null) {
            version = appVersion(context);
            prefs.edit().putString(KEY_FIRST_USE_VERSION, version).apply();
        }
        return version;
    }

    /**
     * e.g. "2020-03-05 14:07:09 -0500"
     */
    public static String getAnalyticFormatedDate(long timestamp) {
        return ObjectAttributes.Companion.getLong().format(new Date(timestamp));
    }

    /**
     * e.g. "2020-03-05T14:07:09 -0500"
     */
    public static String getAnalyticISO8601FormatedDate(long timestamp) {
        return ObjectAttributes.Companion.getIso8601().format(new Date(timestamp));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String appVersion(Context context) {
        try {
            // A null versionName and a missing package both give an empty string.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
