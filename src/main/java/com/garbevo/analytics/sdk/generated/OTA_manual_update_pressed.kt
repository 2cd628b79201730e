package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * An event with no attributes; it is sent under its fixed name only.
 */
class OTA_manual_update_pressed : KEvent("OTA_manual_update_pressed") {
}
