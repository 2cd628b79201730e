package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name.
 */
class PROF_edit_profile_screen : KEvent("PROF_edit_profile_screen") {
    /*
    </b>
    Description:
    User is on the edit profile screen.
    */
}
