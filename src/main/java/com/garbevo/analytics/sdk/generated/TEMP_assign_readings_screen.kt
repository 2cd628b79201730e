package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name.
 */
class TEMP_assign_readings_screen : KEvent("TEMP_assign_readings_screen") {
    /*
    </b>
    Description:
    User has arrived at the Assign Readings screen.
    */
}
