/*
 * Names the readout error codes a device reports. valueOfCode needs an exact match, so a combined
 * code such as 0x06 gives null.
 */
package com.garbevo.features.thermometer.temp_taking.model

enum class BleReadoutError(val errorCode: Int) {
    LEGACY_FW_ERROR(0x00),
    AMBIENT_TEMPERATURE_HIGH(0x02),
    TEMPERATURE_TOO_HIGH(0x04),
    INCOMPLETE_TEMPERATURE(0x08);

    companion object {
        fun valueOfCode(errorCode: Int): BleReadoutError? = values().find { it.errorCode == errorCode }
    }
}
