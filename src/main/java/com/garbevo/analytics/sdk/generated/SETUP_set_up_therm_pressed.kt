package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class SETUP_set_up_therm_pressed(
    sensor_type: SensorType
) : KEvent("SETUP_set_up_therm_pressed") {
    /*
    </b>
    Description:
    This event is generated immediately as part of the response to the user tapping the "Set Up Device" button. For convenience
        all events generated as part of processing the BLE advertisement packets during the setup process will be included in the subsequent
        events generated during the setup process.
    */

    init {
        // The sensor type is sent by constant name, for example "ble_stick", so renaming a
        // SensorType constant changes what is sent.
        addAttribute("sensor_type", sensor_type.name)
    }
}
