/*
 * Turns a reading's source into a device label, keeping the string resource id that names the
 * device.
 */
package com.garbevo.features.illness_history.edit.model

import com.garbevo.R
import com.garbevo.data.entries.ReadingEntrySource

enum class DeviceName(val id: Int) {

    QUICKCARE(R.string.device_ble_stick),
    SMART_EAR(R.string.device_ble_ear),
    SMART_STICK(R.string.device_wired_stick),
    MANUAL(R.string.illness_history_edit_manually_entered_temperature);



    companion object {
        /**
         * Several sources share one label: for example, GALILEO and KELVIN both give QUICKCARE.
         * The when has no else branch, so a new ReadingEntrySource value will not compile until it
         * is mapped here.
         */
        fun from(source: ReadingEntrySource): DeviceName? {
            return when (source) {
                ReadingEntrySource.GALILEO,
                ReadingEntrySource.KELVIN ->  QUICKCARE
                ReadingEntrySource.BLE_THERMOMETER,
                ReadingEntrySource.HERSCHEL,
                ReadingEntrySource.BLE_GARBEVO_THERMOMETER -> SMART_EAR
                ReadingEntrySource.THERMOMETER_V1 -> SMART_STICK
                ReadingEntrySource.MANUAL -> MANUAL
            }
        }
    }
}
