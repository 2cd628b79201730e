package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * User landed on(or is in) the screen that displays that app is reading the temperature using the thermometer.
 * **Variations:**
 *   - ear
 *   - underarm
 *   - rectal
 *   - oral
 */
class TEMP_reading_temp_screen(
    temp_mode: TempMode
) : KEvent("TEMP_reading_temp_screen") {
    init {
        // Sends the constant name, for example "ear", so every variation in the list above is
        // reported under the one event name.
        addAttribute("temp_mode", temp_mode.name)
    }
}
