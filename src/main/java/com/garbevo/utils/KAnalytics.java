/*
 * Sends analytics through the shared Keventics singleton and maps app values into analytics
 * values. init registers a Leanplum gateway and a Mixpanel gateway; events sent before init cannot
 * reach these two. setUserAttribute pushes one super attribute, and
 * logEventWithUserEventAttributes builds and sends a Kevent whose params come from
 * getUserEventAttributes. getAnalyticsSymptoms, getAnalyticsGender and getAnalyticsIconName turn
 * symptom lists, Gender values and icon ids into analytics values. The nested Event class holds
 * the shared strings: uppercase-prefixed names such as "HIST_..." are event names, and the
 * lowercase ones are attribute keys or attribute values.
 */
package com.garbevo.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.garbevo.analytics.sdk.Keventics;
import com.garbevo.analytics.sdk.gateways.LeanplumGateway;
import com.garbevo.analytics.sdk.gateways.MixpanelGateway;
import com.garbevo.analytics.sdk.generated.ProfileIcon;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.server_api.profile_v2.Gender;

import java.util.List;
import java.util.Map;

public class KAnalytics {

    //region ================== MEMBERS ==================

    private static final String ANALYTICS_ICON_NAME_PREFIX_ANIMAL = "default_profile_icon_";
    /**
     * Icon id markers read by getAnalyticsIconName. The animal and sesame values are matched as
     * prefixes, but the custom value is matched only as the whole id, despite its PREFIX name.
     */
    private static final String ANALYTICS_ICON_NAME_PREFIX_SESAME = "sesame_";
    private static final String ANALYTICS_ICON_NAME_PREFIX_CUSTOM = "custom";

    public static final String DELIMITER = ",";

    //endregion

    //region ================== INIT ===========================

    public static void init(Context context) {
        // Each call to init adds two new gateway instances to the singleton, Leanplum first and
        // then Mixpanel. What a repeated call does to delivery depends on how Keventics handles
        // gateways it already holds.
        Keventics.INSTANCE.addGateway(new LeanplumGateway());
        // The Mixpanel gateway gets the context, a token and Installation.id(context), so its
        // identity is tied to the installation id rather than to any user profile.
        Keventics.INSTANCE.addGateway(new MixpanelGateway(context, "YOUR_MIXPANEL_TOKEN", Installation.id(context)));
    }

    //endregion

    //region ================== FUNCTIONS ================

    public static void setUserAttribute(@NonNull String attributeName, @NonNull Object attributeValue) {
        // Sized for exactly one entry because each call carries a single name/value pair.
        Map<String, Object> attributes = new ArrayMap(1);
        attributes.put(attributeName, attributeValue);   
        // Only this one pair goes to setSuperAttributes per call; setting several attributes takes
        // several calls.
        Keventics.INSTANCE.setSuperAttributes(attributes);
    }

    //region ========== USER EVENTS ===========

    public static void logEventWithUserEventAttributes(@NonNull String eventName, @NonNull KeventType eventType,
                                                       UserProfileV2 profile) {
        // A null profile gives an empty map, so the event is still sent, just with no profile
        // params.
        Map<String, Object> attributes = getUserEventAttributes(profile);
        // The builder collects name, type and params, build() makes the Kevent, and send() hands
        // it to Keventics for delivery.
        Kevent
                .builder()
                .setName(eventName)
                .setType(eventType)
                .setParams(attributes)
                .build()
                .send();
    }

    /**
     * Always returns a non-empty array. For example, a null or empty list gives {"undefined"}
     * (Event.ATTR_VAL__UNDEFINED), and a list whose two symptoms print as "FEVER" and "Cough"
     * gives {"fever", "cough"}.
     */
    public static String[] getAnalyticsSymptoms(List<Symptom> symptoms) {
        // Null and an empty list are treated the same, so callers never get a zero-length array.
        if (symptoms == null || symptoms.size() == 0) {
            return new String[] {KAnalytics.Event.ATTR_VAL__UNDEFINED};
        }

        // One output slot per symptom, filled in list order.
        String[] svs = new String[symptoms.size()];
        for (int i = 0; i < symptoms.size(); i++) {
            // Uses each symptom's toString() lowercased with the default locale; a null element in
            // the list throws a NullPointerException here.
            svs[i] = symptoms.get(i).toString().toLowerCase();
        }
        return svs;
    }

    /**
     * Never returns null. The map starts empty and only gains entries when a profile is given, so
     * a null profile yields {}.
     */
    @NonNull
    public static Map<String, Object> getUserEventAttributes(@Nullable UserProfileV2 profile) {
        Map<String, Object> attributes = new ArrayMap<>();
        if (profile != null) {
            // The name is put even if it is null or empty, unlike the server id below.
            attributes.put(KAnalytics.Event.ENTRY_ATTR_KEY_PROFILE_NAME, profile.getName());
            // TextUtils.isEmpty is true for both null and "", so a profile that has no server id
            // yet leaves out the profile_id key entirely.
            if(!TextUtils.isEmpty(profile.getServerId())) {
                attributes.put(KAnalytics.Event.ENTRY_ATTR_KEY_PROFILE_ID, profile.getServerId());
            }
            // The same date of birth timestamp is sent twice, once in KAttributeAnalytics'
            // analytics format and once in ISO 8601, under two different keys.
            attributes.put(KAnalytics.Event.ENTRY_ATTR_KEY_PROFILE_BIRTHDAY,
                    KAttributeAnalytics.getAnalyticFormatedDate(profile.getDobTimestamp()));
            attributes.put(KAnalytics.Event.ENTRY_ATTR_KEY_PROFILE_BIRTHDAY_ISO8601,
                    KAttributeAnalytics.getAnalyticISO8601FormatedDate(profile.getDobTimestamp()));
            // UNKNOWN gender is left out of the map instead of being sent. Any other value is sent
            // as its lowercased enum name, for example FEMALE becomes "female".
            if (profile.getGender() != Gender.UNKNOWN) {
                attributes.put(KAnalytics.Event.ENTRY_ATTR_KEY_PROFILE_GENDER,
                        profile.getGender().name().toLowerCase());
            }
            // Age in years is stored as whatever object getAgeInYears returns (boxed if
            // primitive), not as a string.
            attributes.put(KAnalytics.Event.ENTRY_ATTR_KEY_PROFILE_AGE_YEARS, profile
                    .getAgeInYears());
        }
        // Callers get a new map on each call, so adding keys to it does not affect other events.
        return attributes;
    }

    //endregion

    //endregion

    //region =======IN-HOUSE TOOLS=========

    public static com.garbevo.analytics.sdk.generated.Gender getAnalyticsGender(Gender gender) {
        // MALE maps to male and FEMALE maps to female. Every other input, including UNKNOWN and a
        // null argument, falls through and returns null.
        if (gender == Gender.MALE)
            return com.garbevo.analytics.sdk.generated.Gender.male;
        if (gender == Gender.FEMALE)
            return com.garbevo.analytics.sdk.generated.Gender.female;

        //send unknown as null
        return null;
    }

    /**
     * Checks run in order: animal prefix, sesame prefix, then an exact "custom" match. For example
     * "default_profile_icon_3" gives animal, "sesame_blue" gives sesame, "custom" gives photo, and
     * "custom_2" or "" gives none. A null iconId throws a NullPointerException at the first check.
     */
    public static ProfileIcon getAnalyticsIconName(String iconId) {
        if (iconId.startsWith(ANALYTICS_ICON_NAME_PREFIX_ANIMAL))
            return ProfileIcon.animal;
        if (iconId.startsWith(ANALYTICS_ICON_NAME_PREFIX_SESAME))
            return ProfileIcon.sesame;
        if (iconId.equals(ANALYTICS_ICON_NAME_PREFIX_CUSTOM))
            return ProfileIcon.photo;

        // Any id that matches none of the three markers is reported as none rather than rejected.
        return ProfileIcon.none;
    }




    //endregion

    //region ================== INNER CLASSES ===================
    //region ========== EVENT NAMES ===========
    public static final class Event {
        /**
         * Fallback value that getAnalyticsSymptoms returns when there are no symptoms.
         */
        public static final String ATTR_VAL__UNDEFINED = "undefined";

        public static final String MASTER_SESSION_STARTED = "MASTER_session_started";

        /**
         * The lowercase strings that follow (complete, bounce, error, abandon) are plain values,
         * not event names.
         */
        public static final String MASTER_CONFIG_END = "MASTER_config_end";
        public static final String MASTER_CONFIG_END_COMPLETE = "complete";
        public static final String MASTER_CONFIG_END_BOUNCE = "bounce";
        public static final String MASTER_CONFIG_END_ERROR = "error";
        public static final String MASTER_CONFIG_END_ABANDON = "abandon";

        public static final String WIZ_SCREEN_RESPONDED = "WIZ_screen_responded";
        /**
         * Same string as CHAT_RESPONSE_ID, so both constants produce the same attribute key.
         */
        public static final String WIZ_RESPONSE_ID = "response_id";

        public static final String MASTER_SYMPTOM_SCREEN = "MASTER_symptom_screen";
        public static final String MASTER_SEVERE_SYMPTOM_SCREEN = "MASTER_severe_symptom_screen";
        public static final String MASTER_CARE_OPTIONS_SCREEN = "MASTER_care_options_screen";
        public static final String MASTER_CARE_OPTIONS_SCREEN_RESPONDED = "MASTER_care_options_screen_responded";
        public static final String MASTER_URGENT_CARE_LIST_SCREEN = "MASTER_urgent_care_list_screen";
        /**
         * The string sent is "MASTER_urgent_care_screen_responded". Analytics sees this string,
         * not the constant's name, so a lookup must use the string.
         */
        public static final String MASTER_URGENT_CARE_LIST_SCREEN_RESPONDED = "MASTER_urgent_care_screen_responded";
        public static final String MASTER_CARE_RECOMMENDATION_SCREEN = "MASTER_care_recommendation_screen";
        public static final String MASTER_CARE_RECOMMENDATION_SCREEN_RESPONDED = "MASTER_care_recommendation_screen_responded";


        /**
         * "response" is also the value of MASTER_TRIAGE_ATTR_CARE_RECOMMENDATION_RESPONSE and
         * RATE_RATING_PROMPT_ATTR_RESPONSE, so putting two of these keys into one map keeps only
         * the last value.
         */
        public static final String MASTER_TRIAGE_ATTR_RESPONSE = "response";
        /**
         * Equal to ENTRY_ATTR_KEY_PROFILE_ID. If a caller adds this key to a map from
         * getUserEventAttributes, it replaces the server id placed there.
         */
        public static final String MASTER_TRIAGE_ATTR_PROFILE_ID = "profile_id";
        public static final String MASTER_TRIAGE_ATTR_RESPONSE_CALL = "call";
        public static final String MASTER_TRIAGE_ATTR_RESPONSE_FIND_URGENT_CARE =
                "find_urgent_care";
        public static final String MASTER_TRIAGE_ATTR_RESPONSE_CALL_TELADOC = "call_teladoc";
        public static final String MASTER_TRIAGE_ATTR_RESPONSE_CALL_BRIGHT_HORIZON =
                "call_bright_horizons";
        public static final String MASTER_TRIAGE_ATTR_RESPONSE_CALL_NURSE = "call_nurse";
        public static final String MASTER_TRIAGE_ATTR_RESPONSE_SEE_MAP = "see_map";
        public static final String MASTER_TRIAGE_ATTR_CARE_RECOMMENDATION =
                "care_recommendation";
        public static final String MASTER_TRIAGE_ATTR_CARE_RECOMMENDATION_RESPONSE =
                "response";

        public static final String MASTER_URGENT_CARE_LIST_ATTR_URGENT_CARE_NAME =
                "urgent_care_name";

        /**
         * Device, app and sensor attribute keys. Their values are supplied by callers.
         */
        public static final String MASTER_ATTR_PHONE_MODEL = "phone_model";
        public static final String MASTER_ATTR_OPERATING_SYSTEM = "operating_system";
        public static final String MASTER_ATTR_OS_VERSION = "os_version";
        public static final String MASTER_ATTR_APP_VERSION = "app_version";
        public static final String MASTER_ATTR_SENSOR_TYPE = "sensor_type";
        public static final String MASTER_ATTR_BLE_FIRMWARE_VERSION =
                "firmware_version";
        public static final String MASTER_ATTR_SENSOR_MODEL = "sensor_model";
        public static final String MASTER_ATTR_THERMOMETER_SERIAL_NUMBER =
                "serial_number";
        public static final String MASTER_ATTR_CONFIG_EXIT =
                "config_exit";

        public static final String CHAT_ONBOARDING_SCREEN_SHOWN = "CHAT_onboarding_screen_shown";
        public static final String CHAT_ONBOARDING_SCREEN_EXIT = "CHAT_onboarding_screen_exit";
        /**
         * Despite the CHAT_ prefix on the constant, the string itself has no prefix.
         */
        public static final String CHAT_AUTO_PROFILE_SUCCESS = "auto_profile_success";
        public static final String CHAT_MESSAGE_SHOWN = "CHAT_message_shown";
        public static final String CHAT_MESSAGE_RESPONDED = "CHAT_message_responded";
        public static final String CHAT_CHAT_ID = "chat_id";
        public static final String CHAT_CONVO_TYPE = "convo_type";
        public static final String CHAT_EXIT_TYPE = "exit_type";
        public static final String CHAT_RESPONSE_ID = "response_id";
        /**
         * "symptoms" is also used by HIST_ATTR_KEY_SYMPTOMS and GRP_DATA_CAPTURE_MODULE_SYMPTOMS.
         */
        public static final String CHAT_SYMPTOMS = "symptoms";

        public static final String TEL_PROFILE_LIST_SCREEN = "TEL_profile_list_screen";
        public static final String TEL_SHARE_PROMPT = "TEL_share_prompt";
        public static final String TEL_PROMT_DONT_ALLOW_PRESSED = "TEL_prompt_dont_allow_pressed";
        public static final String TEL_DATA_SHARED_WITH_TELADOC = "TEL_data_shared_with_teladoc";
        public static final String TEL_NO_DATA_TO_SHARE = "TEL_no_data_to_share";

        public static final String HELP_HELP_SCREEN = "HELP_help_screen";
        public static final String HELP_HELP_ARTICLE_SCREEN = "HELP_help_article_screen";

        /**
         * The package-private keys here are the ones getUserEventAttributes writes. Only the ISO
         * 8601 birthday key is public, so only that key can be read from outside the package.
         */
        static final String ENTRY_ATTR_KEY_PROFILE_NAME = "profile_name";
        static final String ENTRY_ATTR_KEY_PROFILE_ID = "profile_id";
        static final String ENTRY_ATTR_KEY_PROFILE_BIRTHDAY = "profile_birthday";
        public static final String ENTRY_ATTR_KEY_PROFILE_BIRTHDAY_ISO8601 = "profile_birthday_iso";
        static final String ENTRY_ATTR_KEY_PROFILE_GENDER = "profile_gender";
        /**
         * Same string as RES_ATTR_PROFILE_AGE. A RES event built on getUserEventAttributes shares
         * one profile_age slot with it.
         */
        static final String ENTRY_ATTR_KEY_PROFILE_AGE_YEARS = "profile_age";

        public static final String HIST_PROFILE_HIST_SCREEN = "HIST_profile_hist_screen";
        public static final String HIST_PROMO_AREA_PRESENTED = "HIST_promo_area_presented";
        public static final String HIST_PROMO_AREA_CLICKED = "HIST_promo_area_clicked";
        public static final String HIST_TEMP_GRAPH_SCREEN = "HIST_temp_graph_screen";
        public static final String HIST_TEMP_GRAPH_TODAY_PRESSED = "HIST_temp_graph_today_pressed";
        public static final String HIST_TEMP_GRAPH_WEEK_PRESSED = "HIST_temp_graph_week_pressed";
        public static final String HIST_TEMP_GRAPH_MONTH_PRESSED = "HIST_temp_graph_month_pressed";
        public static final String HIST_TEMP_GRAPH_ALL_PRESSED = "HIST_temp_graph_all_pressed";
        public static final String HIST_TEMP_GRAPH_POINT_PRESSED = "HIST_temp_graph_point_pressed";
        /**
         * Same strings as TEMP_ATTR_KEY_TEMP_MODE and TEMP_ATTR_KEY_TEMP_RANGE, so HIST and TEMP
         * events report these under identical keys.
         */
        public static final String HIST_ATTR_KEY_TEMP_MODE = "temp_mode";
        public static final String HIST_ATTR_KEY_TEMP_RANGE = "temp_range";
        public static final String HIST_ATTR_KEY_SYMPTOMS = "symptoms";
        public static final String HIST_ATTR_KEY_DIAGNOSIS = "diagnosis";
        public static final String HIST_ATTR_KEY_NOTE = "note";
        public static final String HIST_ATTR_KEY_PROMO_ID = "promo_id";
        public static final String HIST_ATTR_KEY_PROMO_URL = "url";

        public static final String HIST_COMPLETE_PROFILE_TIP_SHOWN = "HIST_complete_profile_tip_shown";
        public static final String HIST_ADD_DIAGNOSIS_SCREEN = "HIST_add_diagnosis_screen";
        public static final String HIST_SAVE_DIAGNOSIS_PRESSED = "HIST_save_diagnosis_pressed";
        public static final String HIST_EDIT_DIAGNOSIS_SCREEN = "HIST_edit_diagnosis_screen";
        public static final String HIST_ADD_SYMPTOM_SCREEN = "HIST_add_symptom_screen";
        public static final String HIST_SAVE_SYMPTOM_PRESSED = "HIST_save_symptom_pressed";
        public static final String HIST_EDIT_SYMPTOM_SCREEN = "HIST_edit_symptom_screen";
        public static final String HIST_ADD_NOTE_SCREEN = "HIST_add_note_screen";
        public static final String HIST_SAVE_NOTE_PRESSED = "HIST_save_note_pressed";
        public static final String HIST_EDIT_NOTE_SCREEN = "HIST_edit_note_screen";
        public static final String HIST_ADD_PHOTO_SCREEN = "HIST_add_photo_screen";
        public static final String HIST_SAVE_PHOTO_PRESSED = "HIST_save_photo_pressed";
        public static final String HIST_EDIT_PHOTO_SCREEN = "HIST_edit_photo_screen";
        public static final String HIST_FEVER_GUIDANCE_SCREEN = "HIST_fever_guidance_screen";
        public static final String HIST_FEVER_GUIDANCE_SOURCES_PRESSED = "HIST_fever_guidance_sources_pressed";
        public static final String HIST_ADD_MANUAL_TEMP_SCREEN = "HIST_add_manual_temp_screen";
        public static final String HIST_SAVE_MANUAL_TEMP_PRESSED = "HIST_save_manual_temp_pressed";
        public static final String HIST_EDIT_TEMP_SCREEN = "HIST_edit_temp_screen";
        public static final String HIST_PERCENTILE_SCREEN = "HIST_percentile_screen";
        /**
         * The string adds "_entry" that the constant name lacks, and the next constant's string
         * likewise differs from its name.
         */
        public static final String HIST_PERCENTILE_SAVE_PRESSED = "HIST_percentile_entry_save_pressed";
        public static final String HIST_PERCENTILE_GENDER_CHANGED = "HIST_percentile_change_gender_changed";
        public static final String HIST_EDIT_ENTRY_SAVE_PRESSED = "HIST_edit_entry_save_pressed";
        public static final String HIST_DELETE_ENTRY_PRESSED = "HIST_delete_entry_pressed";
        /**
         * Attribute keys for the edit and delete entry events, not event names.
         */
        public static final String HIST_EDIT_ENTRY_TYPE = "entry_type";
        public static final String HIST_EDIT_DATA_CHANGED = "data_changed";
        public static final String HIST_ACTION_TOOLBAR_BUTTON_PRESSED = "HIST_action_toolbar_button_pressed";

        public static final String MEDS_FIND_DOSE_BUTTON_PRESENTED = "MEDS_find_dose_button_presented";
        public static final String MEDS_DOSE_PRESENTED = "MEDS_dose_presented";
        /**
         * Attribute keys for MEDS_DOSE_PRESENTED. The weight bounds are sent as two separate keys.
         */
        public static final String MEDS_DOSE_ATTR_DOSE_VALUE = "dose_value";
        public static final String MEDS_DOSE_ATTR_DOSE_UNITS = "dose_units";
        public static final String MEDS_DOSE_ATTR_WEIGHT_MIN = "weight_min";
        public static final String MEDS_DOSE_ATTR_WEIGHT_MAX = "weight_max";
        /**
         * Same string as MEDS_ATTR_MEDICATION, so both dose events and medication events report
         * the medicine under "med_name".
         */
        public static final String MEDS_DOSE_ATTR_MED_NAME = "med_name";
        public static final String MEDS_DOSE_SEE_MORE_PRESSED = "MEDS_dose_see_more_pressed";
        public static final String MEDS_SAVE_DOSE_PRESSED = "MEDS_save_dose_pressed";
        public static final String MEDS_DOSING_GUIDANCE_SCREEN = "MEDS_dosing_guidance_screen";
        public static final String MEDS_TAKE_NOW_PRESSED = "MEDS_take_now_pressed";
        public static final String MEDS_ATTR_TYPE = "type";
        /**
         * Email capture constants sit among the MEDS group but are a separate EMAIL set.
         */
        public static final String EMAIL_ATTR_EMAIL_TEST = "email_test";
        public static final String EMAIL_CAPTURE_SCREEN = "EMAIL_email_capture_screen";
        public static final String EMAIL_CAPTURE_SUBMIT_PRESSED = "EMAIL_email_capture_submit_pressed";
        public static final String MEDS_ADD_SCREEN = "MEDS_add_med_screen";
        public static final String MEDS_SAVE_MED_PRESSED = "MEDS_save_med_pressed";
        public static final String MEDS_EDIT_SCREEN = "MEDS_edit_med_screen";
        public static final String MEDS_ATTR_MEDICATION = "med_name";
        public static final String MEDS_ATTR_FREQUENCY = "frequency";
        public static final String MEDS_ATTR_REPEAT = "number_repeats";
        public static final String MEDS_ATTR_NOTES = "notes";
        public static final String MEDS_EDIT_REMINDER_SCREEN = "MEDS_edit_reminder_screen ";
        public static final String MEDS_TOOK_PRESSED = "MEDS_took_pressed";
        public static final String MEDS_DIDNT_TAKE_PRESSED = "MEDS_didnt_take_pressed";
        public static final String MEDS_EDIT_BIRTHDAY_PRESSED = "MEDS_edit_birthday_pressed";
        public static final String MEDS_SAVE_BIRTHDAY_PRESSED = "MEDS_save_birthday_pressed";

        public static final String GRP_ALERTS_MODULE_SHOWN = "GRP_alert_module_shown";
        /**
         * Keys for GRP_ALERTS_MODULE_SHOWN. The alert type key's string does not follow the
         * constant's name.
         */
        public static final String GRP_ALERTS_MODULE_ATTR_ACTIVE_ALERTS = "current_active_alerts";
        public static final String GRP_ALERTS_MODULE_ATTR_ALERT_TYPE = "fluency_alert_type";
        public static final String GRP_DATA_CAPTURE_MODULE_ILLNESSES = "illnesses";
        public static final String GRP_DATA_CAPTURE_MODULE_SYMPTOMS = "symptoms";
        public static final String GRP_DATA_CAPTURE_MODULE_ATTR_GROUP_NAME = "group_name";
        public static final String GRP_DATA_CAPTURE_MODULE_ATTR_CARD_TYPE = "card_type";
        public static final String GRP_DATA_CAPTURE_MODULE_ATTR_PROMO_ID = "promo_id";
        public static final String GRP_DATA_CAPTURE_MODULE_ATTR_SUMMARY_ID =
                "summary_id";

        public static final String GRP_PROMO_ATTR_POSITION = "position";

        /**
         * Same string as GRP_DATA_CAPTURE_MODULE_ATTR_GROUP_NAME, and the promo id key below
         * matches GRP_DATA_CAPTURE_MODULE_ATTR_PROMO_ID and HIST_ATTR_KEY_PROMO_ID.
         */
        public static final String GRP_ATTR_KEY_GROUP_NAME = "group_name";
        public static final String GRP_ATTR_KEY_PROGRAM_NAME = "program_name";
        public static final String GRP_ATTR_KEY_PROMO_ID = "promo_id";


        public static final String RATE_RATING_PROMPT_SHOWN = "RATE_rating_prompt_shown";
        public static final String RATE_RATING_PROMPT_RESPONDED = "RATE_rating_prompt_responded";
        public static final String RATE_RATING_PROMPT_ATTR_SESSION_COUNT =
                "session_count";
        /**
         * The trigger attribute takes one of the two values defined next, groups or readout.
         */
        public static final String RATE_RATING_PROMPT_ATTR_TRIGGER = "trigger";
        public static final String RATE_RATING_PROMPT_ATTR_TRIGGER_GROUPS =
                "groups";
        public static final String RATE_RATING_PROMPT_ATTR_TRIGGER_READOUT =
                "readout";
        /**
         * The response attribute takes yes or no.
         */
        public static final String RATE_RATING_PROMPT_ATTR_RESPONSE = "response";
        public static final String RATE_RATING_PROMPT_ATTR_RESPONSE_NO = "no";
        public static final String RATE_RATING_PROMPT_ATTR_RESPONSE_YES = "yes";

        public static final String TEMP_ATTR_KEY_PROFILE_TEST_VARIANT = "profile_test_variant";
        public static final String TEMP_ATTR_KEY_TEMP_MODE = "temp_mode";
        public static final String TEMP_ATTR_KEY_SYMPTOM = "symptom";
        public static final String TEMP_ATTR_KEY_TEMP_RANGE = "temp_range";


        /**
         * RES keys for profile age and birthday are separate strings from the entry birthday keys,
         * except that profile_age matches ENTRY_ATTR_KEY_PROFILE_AGE_YEARS.
         */
        public static final String RES_ATTR_PROFILE_AGE = "profile_age";
        public static final String RES_ATTR_PROFILE_BDAY = "profile_bday";
        public static final String RES_ATTR_CONTENT_SELECTED = "content_selected";
        public static final String RES_ATTR_CATEGORY_NAME = "category_name";
        public static final String RES_ATTR_OUTBOUND_URL = "outbound_url";
        public static final String RES_CATEGORY_SCREEN = "RES_category_screen";
        public static final String RES_CATEGORY_DETAIL_PRESSED = "RES_category_detail_pressed";

        public static final String SETT_SETTINGS_SCREEN = "SETT_settings_screen";
        public static final String SETT_TEMP_UNITS_SET = "SETT_temp_units_set";
        public static final String SETT_SET_UP_THERM_PRESSED = "SETT_set_up_therm_pressed";
        public static final String SETT_SOUND_SET = "SETT_sound_set";
        public static final String SETT_SESAME_MODE_SET = "SETT_sesame_mode_set";
        /**
         * Keys for the values carried by SETT_SOUND_SET and SETT_SESAME_MODE_SET.
         */
        public static final String SETT_ATTR_KEY_SOUND_SETTING = "sound_setting";
        public static final String SETT_ATTR_KEY_SESAME_SETTING = "sesame_setting";

        public static final String MORE_MORE_TAB_SCREEN = "MORE_more_tab_screen";
        public static final String MORE_ADD_THERM_PRESSED = "MORE_add_therm_pressed";
        public static final String MORE_STORE_PRESSED = "MORE_store_pressed";
    }
    //endregion
    //endregion
}
