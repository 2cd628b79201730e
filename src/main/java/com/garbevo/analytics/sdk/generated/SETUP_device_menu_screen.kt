package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name as sent.
 */
class SETUP_device_menu_screen : KEvent("SETUP_device_menu_screen") {
    /*
    </b>
    Description:
    This is the main screen for thermometer pairing. This screen displays devices owned by the current user if previously paired
        and as well as other thermometer setup options. From this screen, a user may tap Set Up Device in order to initiate BLE
        scanning for devices to pair
    */
}
