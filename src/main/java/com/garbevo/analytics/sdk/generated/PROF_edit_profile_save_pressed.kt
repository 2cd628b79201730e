package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name.
 */
class PROF_edit_profile_save_pressed : KEvent("PROF_edit_profile_save_pressed") {
    /*
    </b>
    Description:
    User has pressed the save profile button.
    */
}
