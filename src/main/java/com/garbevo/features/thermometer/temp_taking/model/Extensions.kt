/*
 * Maps the SDK's measurement location to the analytics temperature mode. The when expression must
 * be exhaustive, so adding a location requires a branch here.
 */
package com.garbevo.features.thermometer.temp_taking.model

import com.garbevo.analytics.sdk.generated.TempMode
import com.dalsatra.ble_sdk.manager.settings.TemperatureLocation

fun TemperatureLocation.toAnalyticsMode() = when (this) {
    TemperatureLocation.ORAL -> TempMode.oral
    TemperatureLocation.RECTAL -> TempMode.rectal
    TemperatureLocation.EAR -> TempMode.ear
    TemperatureLocation.UNDERARM -> TempMode.underarm
}
