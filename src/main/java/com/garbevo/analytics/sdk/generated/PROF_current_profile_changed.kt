package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name.
 */
class PROF_current_profile_changed : KEvent("PROF_current_profile_changed") {
    /*
    </b>
    Description:
    User has selected a different profile to be the current profile.
    */
}
