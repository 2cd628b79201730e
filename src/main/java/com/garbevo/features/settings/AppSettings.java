/*
 * Reads and writes the app's flags, ids and timestamps in one private SharedPreferences file, with
 * one key per setting. Every accessor opens the file through prefs, and every setter writes with
 * apply, so callers hold no instance and need no set-up. The defaults passed at read time stand
 * for "never set": false for most flags, -3 for the last profile, null for the group id and the
 * message identity, and 0 for timestamps. The first-connection flags are kept per device, with the
 * device string appended to a shared key prefix.
 */
package com.garbevo.features.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.UUID;

/**
 * The app's own settings and flags, kept in one SharedPreferences file so they outlive the
 * process. All members are static and take any Context.
 */
public class AppSettings {

    /**
     * Renaming this file or any key below makes every stored value read back as its default.
     */
    private static final String PREFS_NAME = "app_settings";

    private static final String KEY_TOU_ACCEPTED = "tou_accepted";
    private static final String KEY_ONBOARDING_COMPLETE = "onboarding_complete";
    private static final String KEY_LAST_PROFILE_ID_VISITED = "last_profile_id_visited";
    private static final String KEY_LAST_GROUP_ID_VISITED = "last_group_id_visited";
    private static final String KEY_LAST_USER_ACTION_TIMESTAMP = "last_user_action_timestamp";
    private static final String KEY_LAST_SURVEY_SHOWN_TIMESTAMP = "last_survey_shown_timestamp";
    private static final String KEY_DATA_CAPTURE_MODULE_SHOWN = "data_capture_module_shown";
    /**
     * This is a prefix, not a full key: the device string is appended to it, so each device gets
     * its own flag.
     */
    private static final String KEY_DEVICE_CONNECTED_FIRST_TIME = "device_connected_first_time_";
    private static final String KEY_LONG_READING_MODE_ENABLED = "long_reading_mode_enabled";
    private static final String KEY_CALIBRATION_VIDEO_SHOWN = "calibration_video_shown";
    private static final String KEY_GROUP_MESSAGE_IDENTITY = "group_message_identity";
    private static final String KEY_AETNA_REGISTRATION_COMPLETE = "aetna_registration_complete";
    private static final String KEY_ELIGIBLE_FOR_AETNA_REGISTRATION = "eligible_for_aetna_registration";
    private static final String KEY_AETNA_ONBOARDING_FOR_THERM_SETUP_SHOWN = "aetna_onboarding_for_therm_setup_shown";

    /**
     * The last-visited profile id before any profile was visited. -2 is stored for "no profile".
     */
    private static final long NO_PROFILE_VISITED = -3;

    /**
     * The platform keeps one SharedPreferences object per file name, so looking it up on every
     * call reuses the loaded file instead of reading it again.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ===== launch =====

    public static boolean getTouAccepted(Context context) {
        // Reads false on a fresh install, so the terms count as not accepted until
        // setTouAccepted(true) runs.
        return prefs(context).getBoolean(KEY_TOU_ACCEPTED, false);
    }

    public static void setTouAccepted(Context context, boolean accepted) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after this sees the new value.
        prefs(context).edit().putBoolean(KEY_TOU_ACCEPTED, accepted).apply();
    }

    public static boolean getOnboardingComplete(Context context) {
        return prefs(context).getBoolean(KEY_ONBOARDING_COMPLETE, false);
    }

    public static void setOnboardingComplete(Context context, boolean complete) {
        prefs(context).edit().putBoolean(KEY_ONBOARDING_COMPLETE, complete).apply();
    }

    // ===== navigation =====

    /**
     * -3 until a profile has been visited.
     */
    public static long getLastProfileIdVisited(Context context) {
        // The -3 default keeps the never-visited case apart from a stored -2, which means no
        // profile.
        return prefs(context).getLong(KEY_LAST_PROFILE_ID_VISITED, NO_PROFILE_VISITED);
    }

    public static void setLastProfileIdVisited(Context context, long profileId) {
        prefs(context).edit().putLong(KEY_LAST_PROFILE_ID_VISITED, profileId).apply();
    }

    /**
     * Null until a group has been visited.
     */
    @Nullable
    public static UUID getLastGroupIdVisited(Context context) {
        String groupId = prefs(context).getString(KEY_LAST_GROUP_ID_VISITED, null);
        // The stored string is parsed back into a UUID. UUID.fromString throws
        // IllegalArgumentException for text that is not in UUID form.
        return groupId != null ? UUID.fromString(groupId) : null;
    }

    // ===== session =====

    /**
     * 0 before the app first went to the background.
     */
    public static long getLastUserActionTimestamp(Context context) {
        // The unit is whatever the caller stored with setLastUserActionTimestamp; nothing here
        // converts it.
        return prefs(context).getLong(KEY_LAST_USER_ACTION_TIMESTAMP, 0);
    }

    public static void setLastUserActionTimestamp(Context context, long timestamp) {
        prefs(context).edit().putLong(KEY_LAST_USER_ACTION_TIMESTAMP, timestamp).apply();
    }

    /**
     * 0 while the care survey has never been shown.
     */
    public static long getLastSurveyShownTimestamp(Context context) {
        return prefs(context).getLong(KEY_LAST_SURVEY_SHOWN_TIMESTAMP, 0);
    }

    /**
     * Records now as the time the care survey was last shown.
     */
    public static void setLastSurveyShownTimestamp(Context context) {
        // Stores wall-clock milliseconds, so a reader can subtract this from
        // System.currentTimeMillis to get the time since the survey was shown.
        prefs(context).edit().putLong(KEY_LAST_SURVEY_SHOWN_TIMESTAMP, System.currentTimeMillis()).apply();
    }

    // ===== groups =====

    /**
     * True until the group data capture module has been shown once.
     */
    public static boolean isDataCaptureModuleShown(Context context) {
        return prefs(context).getBoolean(KEY_DATA_CAPTURE_MODULE_SHOWN, true);
    }

    public static void setDataCaptureModuleShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_DATA_CAPTURE_MODULE_SHOWN, shown).apply();
    }

    /**
     * The sender name last used for a group message; null when none was given.
     */
    @Nullable
    public static String getGroupMessageIdentity(Context context) {
        return prefs(context).getString(KEY_GROUP_MESSAGE_IDENTITY, null);
    }

    public static void setGroupMessageIdentity(Context context, @Nullable String identity) {
        // Putting null removes the key, so the getter then returns its null default again.
        prefs(context).edit().putString(KEY_GROUP_MESSAGE_IDENTITY, identity).apply();
    }

    // ===== thermometers =====

    /**
     * True from pairing a device (its address, or a thermometer type name for the wired stick)
     * until its first connection has been shown.
     */
    public static boolean isDeviceConnectedFirstTime(Context context, String deviceAddress) {
        // Unknown devices read false. The key is the prefix plus deviceAddress, and a null
        // deviceAddress becomes the text null inside the key.
        return prefs(context).getBoolean(KEY_DEVICE_CONNECTED_FIRST_TIME + deviceAddress, false);
    }

    public static void setDeviceConnectedFirstTime(Context context, String deviceAddress, boolean firstTime) {
        prefs(context).edit().putBoolean(KEY_DEVICE_CONNECTED_FIRST_TIME + deviceAddress, firstTime).apply();
    }

    /**
     * Whether the wired stick reads for a fixed time instead of predicting; off by default.
     */
    public static boolean isLongReadingModeEnabled(Context context) {
        return prefs(context).getBoolean(KEY_LONG_READING_MODE_ENABLED, false);
    }

    public static void setCalibrationVideoShown(Context context) {
        prefs(context).edit().putBoolean(KEY_CALIBRATION_VIDEO_SHOWN, true).apply();
    }

    // ===== partnerships =====

    public static boolean isAetnaRegistrationComplete(Context context) {
        return prefs(context).getBoolean(KEY_AETNA_REGISTRATION_COMPLETE, false);
    }

    public static void setAetnaRegistrationComplete(Context context, boolean complete) {
        prefs(context).edit().putBoolean(KEY_AETNA_REGISTRATION_COMPLETE, complete).apply();
    }

    public static void setEligibleForAetnaRegistration(Context context, boolean eligible) {
        prefs(context).edit().putBoolean(KEY_ELIGIBLE_FOR_AETNA_REGISTRATION, eligible).apply();
    }

    public static void setAetnaOnboardingForThermSetupShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_AETNA_ONBOARDING_FOR_THERM_SETUP_SHOWN, shown).apply();
    }
}
