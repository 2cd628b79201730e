/*
 * Enumerates onboarding conversation states, image associations and control signals, each tagged
 * with a unique numeric id and a string key; lookups scan values() for a matching id.
 */
package com.garbevo.features.onboarding_conversation.model;

public enum StateType
{
    INITIALIZING                        (0, "init"),
    WAITING_INPUT                       (1, "input"),

    WELCOME_TO_GARBEVO_OC1                (2, "OC1"),
    PERSONALIZED_GUIDANCE_OC2           (3, "OC2"),
    FEELING_UNDER_THE_WEATHER_OC3       (4, "OC3"),
    START_SET_UP_OC4                    (5, "OC4"),
    NAME_INPUT_OC5                      (6, "OC5"),
    MY_NAME_OC6                         (7, "OC6"),
    AGE_INPUT_OC7                       (8, "OC7"),
    FIGHTING_ILLNESS_RECENTLY_OC8       (9, "OC8"),
    GENDER_INPUT_OC9                    (10, "OC9"),
    PROFILE_COMPLETE_OC10               (11, "OC10"),
    NO_THERMOMETER_OC11                 (12, "OC11"),
    KEY_FEATURES_OVERVIEW_OC12          (13, "OC12"),
    HEALTH_HISTORY_OVERVIEW_OC13        (14, "OC13"),
    MED_REMINDERS_OVERVIEW_OC14         (15, "OC14"),
    GUIDANCE_OVERVIEW_OC15              (16, "OC15"),
    TAKE_ME_TO_APP_OC16                 (17, "OC16"),
    WHY_HEALTH_HISTORY_OC17             (18, "OC17"),
    WHY_MED_REMINDERS_OC18              (19, "OC18"),
    WHY_GUIDANCE_OC19                   (20, "OC19"),
    WHAT_ELSE_OC20                      (21, "OC20"),
    // id 22 is unused
    WELCOME_BACK_TO_GARBEVO_OC1           (39, "OC1_B"),
    /**
     * From OC1_B onward, ids stop tracking ordinal(): this constant has ordinal 23 but id 40, so
     * code must store and compare id, not ordinal.
     */
    TAP_SYMPTOM_OC21                    (40, "OC21"),

    // images association
    IMAGE_GLORIFIED_FEVER_V1            (25, "V1"),
    IMAGE_PIE_CHART_V2                  (26, "V2"),
    IMAGE_GARBEVO_THERMOMETERS_V3         (27, "V3"),
    IMAGE_GLORIFIED_ILLNESS_HISTORY_V4  (28, "V4"),
    IMAGE_GLORIFIED_ILLNESS_HISTORY_V5  (29, "V5"),
    IMAGE_GLORIFIED_MED_REMINDERS_V6    (30, "V6"),
    IMAGE_GLORIFIED_SYMPTOM_GUIDANCE_V7 (31, "V7"),

    // states correspond to the temperature device type associated
    TAKE_TEMPERATURE_QUICKCARE(41, "take_temp_quickcare"),
    /**
     * QUICKCARE above holds id 41 while this one holds 32, so ids follow no declaration order;
     * stateForId still finds each because it scans every value.
     */
    TAKE_TEMPERATURE_STICK              (32, "take_temp_stick"),
    TAKE_TEMPERATURE_EAR                (33, "take_temp_ear"),
    TAKE_TEMPERATURE_SESAME             (34, "take_temp_sesame"),
    TAKE_TEMPERATURE_MANUAL             (35, "take_temp_manual"),
    ADD_SYMPTOM                         (36, "add_symptom"),

    // purely for signaling purposes to higher-level
    REFRESHING_CONTEXT                  (23, "refresh_context"),

    // purely for signaling purposes to higher-level (finish conversation)
    CONVERSATION_FINISHED               (24, "conversation_finished"),

    DISABLE_SKIP                        (37, "disable_skip"),
    ENABLE_SKIP                         (38, "enable_skip");

    /**
     * These fields and both lookup methods are package-private, so only code in this model package
     * reads them directly.
     */
    final String key;
    final int id;

    StateType(int id, String key) {
        this.key = key;
        this.id = id;
    }

    /**
     * Returns the constant whose id matches, or null when none does; for example, 22 matches no
     * constant and gives null, while 39 gives the OC1_B state.
     */
    static StateType stateForId(int id) {
        for(StateType s : StateType.values()) {
            if(s.id == id) {
                return s;
            }
        }
        return null;
    }
    /**
     * Unknown ids map to an empty string instead of null, so callers get a key string either way;
     * 40 yields "OC21".
     */
    static String keyForId(int id) {
        StateType s = stateForId(id);
        return (s != null) ? s.key : "";
    }
}
