package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired every time a user answers a card with a survey.
 */
class INTENT_survey_responded (
        intent_chosen: IntentChosen, // The option the user has chosen
        survey_format: SurveyFormat, // This indicates style choice between matrix and linear
        survey_timing: SurveyTiming // This indicates style choice between compact and full page
) : KEvent ("INTENT_survey_responded") {

    init {
        // Enum names are sent as is, so the values are always one of the declared lowercase
        // constants.
        this.addAttribute("intent_chosen", intent_chosen.name)
        this.addAttribute("survey_format", survey_format.name)
        this.addAttribute("survey_timing", survey_timing.name)
    }
}
