package com.garbevo.analytics.sdk.generated

/**
 * Triage workflow events.
 */
enum class BGTRIAGEResponse {
    // chose triage target (may be default or switched by user)
    profile_assigned,
    // indicated needing help yes
    help_yes,
    // indicated needing help no
    help_no,
    // indicated needing help dunno (had insufficient info to decide)
    help_dunno,
    // indicated having severe symptoms meriting medical attention
    severe_symptoms_yes,
    // indicated not having severe symptoms
    severe_symptoms_no,
    // user has chosen to call a nurse
    call_nurse,
    // user has filled in symptoms
    symptoms_submitted,
    // user has chosen one of the care recommendations
    guidance_selected
}
