package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name.
 */
class PROF_delete_profile_pressed : KEvent("PROF_delete_profile_pressed") {
    /*
    </b>
    Description:
    User has pressed the delete profile button.
    */
}
