/*
 * Maps BLE SDK device types to analytics sensor types and models, and maps models back to types.
 * Each when is an exhaustive expression with no else branch, so adding an enum value without a
 * mapping fails to compile.
 */
package com.garbevo.features.thermometer

import com.garbevo.analytics.sdk.generated.SensorModel
import com.garbevo.analytics.sdk.generated.SensorType
import com.dalsatra.ble_sdk.manager.devices.DeviceType

fun DeviceType.sensorType(): SensorType {
        return when (this) {
            DeviceType.EAR_V1_BLE -> SensorType.ble_ear
            DeviceType.EAR_V2_BLE -> SensorType.ble_ear
            DeviceType.STICK_V1_BLE -> SensorType.ble_stick
            DeviceType.STICK_V2_BLE -> SensorType.ble_stick
        }
}

fun DeviceType.sensorModel(): SensorModel {
    return when (this) {
        DeviceType.EAR_V1_BLE -> SensorModel.legacy_ear
        // For example, EAR_V2_BLE maps to herschel, and herschel.sensorType() gives ble_ear, which
        // matches EAR_V2_BLE.sensorType().
        DeviceType.EAR_V2_BLE -> SensorModel.herschel
        DeviceType.STICK_V1_BLE -> SensorModel.kelvin
        DeviceType.STICK_V2_BLE -> SensorModel.galileo
    }
}

fun SensorModel.sensorType(): SensorType {
    return when (this) {
        // smart_stick has no DeviceType that maps to it here, and it is the only model mapped to a
        // wired type.
        SensorModel.smart_stick -> SensorType.wired_stick
        SensorModel.legacy_ear -> SensorType.ble_ear
        SensorModel.herschel -> SensorType.ble_ear
        SensorModel.kelvin -> SensorType.ble_stick
        SensorModel.galileo -> SensorType.ble_stick
    }
}
