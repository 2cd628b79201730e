package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name.
 */
class PROF_create_profile_screen : KEvent("PROF_create_profile_screen") {
    /*
    </b>
    Description:
    User has tapped the create profile button.
    */
}
