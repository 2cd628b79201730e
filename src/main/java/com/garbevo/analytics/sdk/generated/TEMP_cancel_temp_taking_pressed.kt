package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class TEMP_cancel_temp_taking_pressed(
    temp_mode: TempMode
) : KEvent("TEMP_cancel_temp_taking_pressed") {
    /*
    </b>
    Description:
    User presses button to cancel the temp taking process.
    */

    init {
        // The temp mode is sent by constant name, so renaming a TempMode constant changes the
        // value sent.
        addAttribute("temp_mode", temp_mode.name)
    }
}
