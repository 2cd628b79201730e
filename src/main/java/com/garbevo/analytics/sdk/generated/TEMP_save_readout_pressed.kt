/*
 * Builds the TEMP_save_readout_pressed event. Mode, range and profile name are always added;
 * profile age and gender are added only when given.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Save pressed on the temperature readout.
 * **Variations:**
 *   - ear
 *   - underarm
 *   - rectal
 *   - oral
 */
class TEMP_save_readout_pressed(
    temp_mode: TempMode,
    temp_range: TempRange,
    profile_name: String,
    profile_age: Int?,
    profile_gender: Gender?
) : KEvent("TEMP_save_readout_pressed") {
    init {
        addAttribute("temp_mode", temp_mode.name)
        addAttribute("temp_range", temp_range.name)
        addAttribute("profile_name", profile_name)
        // A null age or gender adds no attribute at all; age is passed as an Int, not as text.
        profile_age?.let { addAttribute("profile_age", it) }
        profile_gender?.let { addAttribute("profile_gender", it.name) }
    }
}
