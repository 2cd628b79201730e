/*
 * Pairs a connected BLE device with the readout error it reported.
 */
package com.garbevo.features.thermometer.ear

import com.garbevo.features.thermometer.temp_taking.model.BleReadoutError
import com.dalsatra.ble_sdk.manager.ConnectedDevice

data class BleReadoutErrorEvent(val device: ConnectedDevice, val error: BleReadoutError)
