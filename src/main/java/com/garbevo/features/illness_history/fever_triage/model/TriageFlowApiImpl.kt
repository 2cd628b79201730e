/*
 * Decides which fever-triage screen follows the current one, reading all inputs from a loosely
 * typed context map keyed by the companion constants. getNextScreenId dispatches on the current
 * screen's key. Any type without its own branch falls to the survey logic, which picks a
 * pre-survey screen or the first triage screen from fever and age. Answers given on W1, F1 and W11
 * choose among symptom, cough-detail and care-recommendation screens, and a null result ends the
 * flow. Callers must supply every value a branch casts, or the cast throws.
 */
package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.ab_testing.CareRecommendationSurveyVariant
import com.garbevo.analytics.sdk.generated.IntentChosen
import com.garbevo.data.GroupsDataStore
import com.garbevo.features.fever_guidance.Fever
import com.garbevo.features.illness_history.fever_triage.model.FragmentType.*
import com.garbevo.features.symtoms.Symptom
import com.garbevo.features.symtoms.Symptom.*
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.illness_history.fever_triage.TriageFlowApi

class TriageFlowApiImpl(
    val groupsDataStore: GroupsDataStore
) : TriageFlowApi {

    companion object {
        /**
         * Symptoms that, when reported alongside a cough, send W11 straight to the care
         * recommendation instead of the cough details screen.
         */
        val immediateCoughCareRecScreenSymptoms = arrayListOf(
            SHORT_BREATH,
            RASH,
            VOMITING,
            EAR_ACHE,
            SORE_THROAT,
            BODY_ACHES,
            CHILLS,
            DIARRHEA
        )

        const val KEY_SCREEN_ID = "screen_id"
        const val KEY_RESPONSE = "response"
        const val KEY_FEVER = "fever"
        const val KEY_SYMPTOMS = "symptoms"
        const val KEY_AGE_IN_MONTHS = "ageInMonths"
        const val KEY_PROFILE = "profile"
        const val KEY_SURVEY_VARIANT = "surveyVariant"
    }

    /**
     * Returns the key of the next screen, or null when the flow should end after the current
     * screen.
     */
    override fun getNextScreenId(context: Map<String, Any>): String? {
        return when (FragmentType.getFragmentTypeByKey(context[KEY_SCREEN_ID] as String?)) {
            SEE_IF_IT_IS_SERIOUS_W1 -> getNextScreenForW1(context)
            SYMPTOM_LIST_W10 -> CARE_RECOMMENDATION_W20.key
            FULL_SYMPTOM_LIST_W11 -> getNextScreenForW11(context)
            COUGH_DETAILS_W13 -> CARE_RECOMMENDATION_W20.key
            FULL_SCREEN_POST_SURVEY_F3 -> null
            FULL_SCREEN_POST_SURVEY_F4 -> null
            FULL_SCREEN_PRE_SURVEY_F1 -> getNextScreenForSurveyF1(context)
            FULL_SCREEN_PRE_SURVEY_F2 -> getFirstFragment(context)
            MODAL_PRE_SURVEY_M1 -> getFirstFragment(context)
            MODAL_POST_SURVEY_M2 -> null
            MODAL_POST_SURVEY_M3 -> null
            else -> getSurveyFragmentType(context)
        }
    }

    /**
     * The variant is stored as its enum name. A missing value yields null, while an unknown name
     * makes valueOf throw IllegalArgumentException.
     */
    private fun getSurveyVariant(context: Map<String, Any>) =
        (context[KEY_SURVEY_VARIANT] as String?)?.let(CareRecommendationSurveyVariant::valueOf)

    /**
     * Cases are tested in order, so a High fever goes to care recommendation at any age. For
     * example, 3 months with Moderate gives W20, 8 months with Moderate falls to the else branch
     * and gives W1, and Low or NoFever gives W11 at any age. Both age and fever must be present,
     * or the casts throw.
     */
    private fun getFirstFragment(context: Map<String, Any>): String {
        val ageInMonths = context[KEY_AGE_IN_MONTHS] as Int
        val fever = Fever.fromBackendName(context[KEY_FEVER] as String)

        return when {
            fever == Fever.High -> {
                CARE_RECOMMENDATION_W20.key
            }
            ageInMonths in 0..5 && (fever == Fever.Moderate || fever == Fever.Mild) -> {
                // Mild or moderate fevers up to 5 months of age go straight to the care recommendation
                CARE_RECOMMENDATION_W20.key
            }
            fever == Fever.Low || fever == Fever.NoFever -> {
                FULL_SYMPTOM_LIST_W11.key
            }
            else -> SEE_IF_IT_IS_SERIOUS_W1.key
        }
    }

    /**
     * Example: a Mild fever with Fullscreen gives F1, while a High fever with Modal skips the
     * survey and gives W20 through getFirstFragment. Control gives the same result as having no
     * variant.
     */
    private fun getSurveyFragmentType(context: Map<String, Any>): String {
        val surveyVariant = getSurveyVariant(context)
        val fever = Fever.fromBackendName(context[KEY_FEVER] as String)

        // only mild and moderate fevers get the survey
        val shouldShowSurvey =
            fever == Fever.Moderate || fever == Fever.Mild

        if (shouldShowSurvey && surveyVariant != null) {
            return when (surveyVariant) {
                CareRecommendationSurveyVariant.Modal ->
                    MODAL_PRE_SURVEY_M1.key
                CareRecommendationSurveyVariant.Fullscreen ->
                    FULL_SCREEN_PRE_SURVEY_F1.key
                CareRecommendationSurveyVariant.Control ->
                    getFirstFragment(context)
            }
        }
        return getFirstFragment(context)
    }

    private fun getNextScreenForW1(context: Map<String, Any>): String? {
        // Any response code other than these two ends the flow.
        return when (context[KEY_RESPONSE] as String) {
            "RW1a" -> {
                CARE_RECOMMENDATION_W20.key
            }
            "RW1b" -> {
                SYMPTOM_LIST_W10.key
            }
            else -> null
        }
    }

    /**
     * Branches are tested in order. For example, COUGH alone at 12 months gives W13, COUGH plus
     * RASH at 12 months gives W20, and COUGH at 6 months gives W20. Without a cough, only a group
     * member with at least one symptom and no SYMPTOM_NONE reaches W20; every other case ends the
     * flow. mapNotNull drops server names that fromServerName maps to null.
     */
    private fun getNextScreenForW11(context: Map<String, Any>): String? {
        val symptoms = (context[KEY_SYMPTOMS] as Array<String>)
            .mapNotNull(Symptom::fromServerName)
        val ageInMonths = context[KEY_AGE_IN_MONTHS] as Int
        val profile = context[KEY_PROFILE] as UserProfileV2
        return when {
            // Cough was selected and age > 6 months, and no other symptom requires immediate care
            symptoms.contains(COUGH) && ageInMonths > 6 &&
                !symptoms.containsAnyOf(immediateCoughCareRecScreenSymptoms) -> COUGH_DETAILS_W13.key

            // Cough with a symptom requiring immediate care goes to the CARE REC Screen (without cough details)
            symptoms.contains(COUGH) && ageInMonths > 6 &&
                symptoms.containsAnyOf(immediateCoughCareRecScreenSymptoms) -> CARE_RECOMMENDATION_W20.key

            symptoms.contains(COUGH) && ageInMonths <= 6 -> CARE_RECOMMENDATION_W20.key

            !symptoms.contains(SYMPTOM_NONE) && symptoms.isNotEmpty() && isGroupMember(profile) ->
                // group members go to the care rec screen if symptoms aren't none
                CARE_RECOMMENDATION_W20.key

            else -> null
        }
    }

    /**
     * Group membership means the profile id has active subscriptions in the data store.
     */
    private fun isGroupMember(profile: UserProfileV2): Boolean =
        groupsDataStore.profileHasActiveSubscriptions(profile.id)

    private fun getNextScreenForSurveyF1(context: Map<String, Any>): String {
        // The response here is an IntentChosen value rather than a String as on W1. Yes or
        // dont_know leads to F2, which then continues through getFirstFragment.
        return when (context[KEY_RESPONSE] as IntentChosen) {
            IntentChosen.yes, IntentChosen.dont_know ->
                FULL_SCREEN_PRE_SURVEY_F2.key
            else -> getFirstFragment(context)
        }
    }

    /**
     * True when any element of listB is in the receiver. An empty listB gives false.
     */
    private fun List<Symptom>.containsAnyOf(listB: List<Symptom>): Boolean {
        return listB.any(this::contains)
    }
}
