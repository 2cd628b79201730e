/*
 * Records the answer to a device-detected prompt: response goes through toYesNo, and the sensor
 * type and model are sent by constant name.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class SETUP_device_detected_alert(
    response: Boolean,
    sensor_type: SensorType,
    sensor_model: SensorModel
) : KEvent("SETUP_device_detected_alert") {
    init {
        addAttribute("response", response.toYesNo())
        addAttribute("sensor_type", sensor_type.name)
        addAttribute("sensor_model", sensor_model.name)
    }
}
