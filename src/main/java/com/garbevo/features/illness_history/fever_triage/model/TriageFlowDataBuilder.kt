/*
 * Builds the context map that TriageFlowApiImpl reads, converting typed values into the forms it
 * casts back: fever to its backend name, symptoms to an array of server ids, and the survey
 * variant to its enum name. Keys are literal strings that match the reader's companion constants.
 * build returns the same mutable map rather than a copy, so later builder calls change a map that
 * was already built.
 */
package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.ab_testing.CareRecommendationSurveyVariant
import com.garbevo.features.fever_guidance.Fever
import com.garbevo.features.symtoms.Symptom
import com.garbevo.features.user_profiles.UserProfileV2

class TriageFlowDataBuilder {

    val data = mutableMapOf<String, Any>()

    fun ageInMonths(age: Int): TriageFlowDataBuilder = apply {
        data["ageInMonths"] = age
    }

    fun fever(fever: Fever): TriageFlowDataBuilder = apply {
        data["fever"] = fever.backendName
    }

    fun profile(profile: UserProfileV2): TriageFlowDataBuilder = apply {
        data["profile"] = profile
    }

    fun symptoms(symptoms: List<Symptom>): TriageFlowDataBuilder = apply {
        // Stored as an array because the reader casts this entry to Array<String>.
        val list = symptoms.map { it.serverId }.toTypedArray()
        data["symptoms"] = list
    }

    fun response(key: Any): TriageFlowDataBuilder = apply {
        data["response"] = key
    }

    fun surveyVariant(variant: CareRecommendationSurveyVariant?): TriageFlowDataBuilder = apply {
        // A null variant is stored as Control, so the reader never gets null from this builder,
        // and the result is the same as having no survey.
        data["surveyVariant"] = variant?.name ?: CareRecommendationSurveyVariant.Control.name
    }

    fun screenId(fragmentType: FragmentType): TriageFlowDataBuilder = apply {
        data["screen_id"] = fragmentType.key
    }

    fun build(): Map<String, Any> = data
}
