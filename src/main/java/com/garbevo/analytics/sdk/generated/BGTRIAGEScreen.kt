package com.garbevo.analytics.sdk.generated

/** Triage screen names. */
enum class BGTRIAGEScreen {
    // profile setup or switcher
    profile,
    // severe symptom check
    severe_symptoms,
    // additional symptom input
    additional_symptoms,
    // care recommendation served
    guidance
}
