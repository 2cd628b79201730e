/*
 * Records a beacon detection. The app state is sent by constant name, and whitelist_size is passed
 * as a raw Int, not a string.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class TEMP_beacon_detected(
    beacon_detected_app_state: BeaconDetectedAppState,
    whitelist_size: Int
) : KEvent("TEMP_beacon_detected") {
    init {
        addAttribute("beacon_detected_app_state", beacon_detected_app_state.name)
        addAttribute("whitelist_size", whitelist_size)
    }
}
