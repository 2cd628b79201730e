/*
 * Records the end of a firmware update. The init block copies each constructor argument into a
 * named attribute, sending enum values by constant name and strings lowercased.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class OTA_update_finished(
    update_exit: OtaUpdateExit,
    error_type: String?,
    old_firmware_version: String,
    new_firmware_version: String,
    sensor_type: SensorType,
    sensor_model: SensorModel
) : KEvent("OTA_update_finished") {
    init {
        addAttribute("update_exit", update_exit.name)
        // When error_type is null, the error_type attribute is left out entirely.
        if (error_type != null) addAttribute("error_type", error_type.toLowerCase())
        addAttribute("old_firmware_version", old_firmware_version.toLowerCase())
        addAttribute("new_firmware_version", new_firmware_version.toLowerCase())
        addAttribute("sensor_type", sensor_type.name)
        addAttribute("sensor_model", sensor_model.name)
    }
}
