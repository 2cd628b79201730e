package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Temperature readout screen shown.
 * **Variations:**
 *   - ear
 *   - underarm
 *   - rectal
 *   - oral
 */
class TEMP_readout_screen(
    temp_mode: TempMode,
    temp_range: TempRange
) : KEvent("TEMP_readout_screen") {
    init {
        // Mode and range go out as enum names, so renaming a constant changes the reported values.
        addAttribute("temp_mode", temp_mode.name)
        addAttribute("temp_range", temp_range.name)
    }
}
