package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired every time a user is shown a card with a survey.
 *
 *Please note that we recognize that there will be edge cases when 'survey_timing' is determined after the event is fired
 */
class INTENT_survey_shown (
        survey_format: SurveyFormat, // This indicates style choice between matrix and linear
        survey_timing: SurveyTiming // This indicates style choice between compact and full page
) : KEvent ("INTENT_survey_shown") {

    /**
     * survey_timing has to be supplied when the event is built, even if it is only settled later.
     */
    init {
        this.addAttribute("survey_format", survey_format.name)
        this.addAttribute("survey_timing", survey_timing.name)
    }
}
