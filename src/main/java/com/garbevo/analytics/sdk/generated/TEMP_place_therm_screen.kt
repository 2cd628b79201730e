package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class TEMP_place_therm_screen(
    temp_mode: TempMode
) : KEvent("TEMP_place_therm_screen") {
    /*
    </b>
    Description:
    User is on the screen where they place the thermometer.
    */

    init {
        // The temp mode is sent by constant name, so renaming a TempMode constant changes what is
        // sent.
        addAttribute("temp_mode", temp_mode.name)
    }
}
