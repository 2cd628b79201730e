package com.garbevo.analytics.sdk.generated

/**
  * Possible values for the 'intent_chosen' attribute
  */
enum class IntentChosen {
    /**
     * These names are sent verbatim by INTENT_survey_responded.
     */
    doctor,
    dont_know,
    er,
    no,
    nurse,
    yes,
    }
