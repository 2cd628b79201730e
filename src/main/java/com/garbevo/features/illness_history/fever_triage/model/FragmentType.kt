/*
 * Lists the flow's screens, each paired with a string key, and maps a key back to its screen
 * without regard to case.
 */
package com.garbevo.features.illness_history.fever_triage.model

enum class FragmentType(val key: String) {
    SEE_IF_IT_IS_SERIOUS_W1("W1"),
    SYMPTOM_LIST_W10("W10"),
    FULL_SYMPTOM_LIST_W11("W11"),
    COUGH_DETAILS_W13("W13"),
    CARE_RECOMMENDATION_W20("W20"),
    AETNA_REGISTRATION_COMPLETE("aetna_registration_complete"),

    FULL_SCREEN_PRE_SURVEY_F1("F1"),
    FULL_SCREEN_PRE_SURVEY_F2("F2"),
    FULL_SCREEN_POST_SURVEY_F3("F3"),
    FULL_SCREEN_POST_SURVEY_F4("F4"),

    MODAL_PRE_SURVEY_M1("M1"),
    MODAL_POST_SURVEY_M2("M2"),
    MODAL_POST_SURVEY_M3("M3");

    val fragmentTypeKey: String
        get() = key

    companion object {
        fun getFragmentTypeByKey(key: String?): FragmentType? {
            // For example, "w10" resolves to SYMPTOM_LIST_W10, while a null or unmatched key
            // yields null.
            return values().find { key != null && key.toLowerCase() == it.key.toLowerCase() }
        }
    }
}
