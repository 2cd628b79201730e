/*
 * Builds the ERR_incomplete_temp_screen event with the same three required attributes, each stored
 * as the argument's name string.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class ERR_incomplete_temp_screen(
	temp_mode: TempMode,
	sensor_type: SensorType,
	sensor_model: SensorModel
) : KEvent(
	"ERR_incomplete_temp_screen") {
	init {
		addAttribute("temp_mode", temp_mode.name)
		addAttribute("sensor_type", sensor_type.name)
		addAttribute("sensor_model", sensor_model.name)
	}
}
