package com.garbevo.features.illness_history.fever_triage.model

/**
 * Symptom used by Fever Triage.
 */
enum class FeverTriageSymptom {
    /**
     * NONE is an explicit answer for no symptom, not an absent value.
     */
    FEVERISH, IRREGULAR_BREATHING, ABNORMAL_BEHAVIOR, DEHYDRATED, NONE
}
