package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * When clicking on the take a temperature button.
 *
 *  **Variations:**
 *
 *   - ear
 *   - underarm
 *   - rectal
 *   - oral
 */
class TEMP_take_temp_pressed(
    temp_mode: TempMode
) : KEvent("TEMP_take_temp_pressed") {
    init {
        // The mode is sent as its enum name, for example "oral".
        addAttribute("temp_mode", temp_mode.name)
    }
}
