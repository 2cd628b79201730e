package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name.
 */
class TEMP_assign_readings_confirm_pressed : KEvent("TEMP_assign_readings_confirm_pressed") {
    /*
    </b>
    Description:
    User presses the Confirm button in the Assign Readings screen.
    */
}
