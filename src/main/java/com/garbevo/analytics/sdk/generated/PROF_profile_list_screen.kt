package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name.
 */
class PROF_profile_list_screen : KEvent("PROF_profile_list_screen") {
    /*
    </b>
    Description:
    User is on the profile list screen.
    */
}
