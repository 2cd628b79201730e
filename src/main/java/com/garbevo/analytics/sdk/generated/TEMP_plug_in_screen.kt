package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * User landed on screen that instructs user to plug-in the thermometer
 *
 * **Variations:**
 *
 *   - ear
 */
class TEMP_plug_in_screen(
    temp_mode: TempMode
) : KEvent("TEMP_plug_in_screen") {
    init {
        // The attribute value is the enum constant's name, so renaming a TempMode constant changes
        // what gets reported.
        addAttribute("temp_mode", temp_mode.name)
    }
}
