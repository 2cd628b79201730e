/*
 * Records the start of a firmware update. Firmware versions are lowercased, so "V1.2A" is sent as
 * "v1.2a", and the sensor type and model are sent by their constant names.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class OTA_update_started(
    old_firmware_version: String,
    new_firmware_version: String,
    sensor_type: SensorType,
    sensor_model: SensorModel
) : KEvent("OTA_update_started") {
    init {
        addAttribute("old_firmware_version", old_firmware_version.toLowerCase())
        addAttribute("new_firmware_version", new_firmware_version.toLowerCase())
        addAttribute("sensor_type", sensor_type.name)
        addAttribute("sensor_model", sensor_model.name)
    }
}
