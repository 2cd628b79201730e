package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class SETUP_turn_on_therm_screen(
    sensor_type: SensorType
) : KEvent("SETUP_turn_on_therm_screen") {
    /*
    </b>
    Description:
    This is the pairing walkthrough screen that gets displayed when BLE scanning is active and we are getting ready to pair
        a therm device. We ask the user to power on the thermometer in order for us to get BLE device advertisement messages.
    */

    init {
        // The sensor type is sent by constant name, so renaming a SensorType constant changes what
        // is sent.
        addAttribute("sensor_type", sensor_type.name)
    }
}
