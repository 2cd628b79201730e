package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name as sent.
 */
class SETUP_turn_on_bluetooth_alert : KEvent("SETUP_turn_on_bluetooth_alert") {
    /*
    </b>
    Description:
    This event is generated when the user attempts to run the BT device setup flow and Bluetooth is disabled for the device. The user
        is prompted to start BT in order to complete the setup flow.
    */
}
