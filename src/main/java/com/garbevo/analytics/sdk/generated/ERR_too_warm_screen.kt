/*
 * Builds the ERR_too_warm_screen event; the mode and sensor attributes are always added, each as
 * its name string.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class ERR_too_warm_screen(
	first_temp: Float?,
	last_temp: Float?,
	temp_mode: TempMode,
	sensor_type: SensorType,
	sensor_model: SensorModel
) : KEvent(
	"ERR_too_warm_screen") {
	init {
		// Either temperature may be null, and each is added only when present, so one can appear
		// without the other.
		first_temp?.let { addAttribute("first_temp", it) }
		last_temp?.let { addAttribute("last_temp", it) }
		addAttribute("temp_mode", temp_mode.name)
		addAttribute("sensor_type", sensor_type.name)
		addAttribute("sensor_model", sensor_model.name)
	}
}
