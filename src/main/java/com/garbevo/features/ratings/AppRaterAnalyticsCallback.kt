/*
 * Reports rating-prompt events as Kevent analytics: a shown prompt becomes
 * RATE_rating_prompt_shown with the trigger name and session count, and a button press becomes
 * RATE_rating_prompt_responded with yes or no. Each call builds and sends exactly one event.
 */
package com.garbevo.features.ratings

import com.garbevo.keventics.Kevent
import com.garbevo.keventics.KeventType

class AppRaterAnalyticsCallback: AppRater.Callback {
    override fun onRateRequested(trigger: AppRater.Trigger, sessionCount: Int) {
        Kevent.builder()
            .setName("RATE_rating_prompt_shown")
            .setType(KeventType.Other)
            .addParam("trigger", when (trigger) {
                AppRater.Trigger.GROUPS -> { "groups" }
                AppRater.Trigger.READOUT -> { "readout" }
            })
            .addParam("session_count", sessionCount)
            .build()
            .send()
    }

    override fun onRateResponded(response: AppRater.Response) {
        Kevent.builder()
            .setName("RATE_rating_prompt_responded")
            .setType(KeventType.Other)
            .addParam("response", when (response) {
                AppRater.Response.YES -> { "yes" }
                AppRater.Response.NO -> { "no" }
            })
            .build()
            .send()
    }

}
