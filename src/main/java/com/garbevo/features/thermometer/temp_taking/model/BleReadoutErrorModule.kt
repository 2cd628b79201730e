/*
 * Carries the device, settings and error for one error screen into the Dagger graph. It turns the
 * error into the view model subclass that matches it. The context and TextLinker come from
 * elsewhere in the graph, and the other three values are fixed when the module is built.
 */
package com.garbevo.features.thermometer.temp_taking.model

import android.content.Context
import com.dalsatra.ble_sdk.manager.ConnectedDevice
import com.dalsatra.ble_sdk.manager.settings.DeviceSettings
import dagger.Module
import dagger.Provides

@Module
open class BleReadoutErrorModule(val device: ConnectedDevice?, val settings: DeviceSettings?, val error: BleReadoutError) {

    @Provides
    fun provideErrorViewModel(context: Context, textLinker: TextLinker): BleReadoutErrorViewModel {
        // Three errors each map to their own subclass. LEGACY_FW_ERROR reaches the else branch and
        // throws IllegalArgumentException, so this module should only be built for the other three
        // errors.
        return when (error) {
            BleReadoutError.TEMPERATURE_TOO_HIGH -> BleReadoutErrorOutOfRangeTempViewModel(
                context = context, device = device, settings = settings, error = error, textLinker = textLinker
            )
            BleReadoutError.AMBIENT_TEMPERATURE_HIGH -> BleReadoutErrorAmbientTempViewModel(
                context = context, device = device, settings = settings, error = error, textLinker = textLinker
            )
            BleReadoutError.INCOMPLETE_TEMPERATURE -> BleReadoutErrorInterruptedViewModel(
                context = context, device = device, settings = settings, error = error, textLinker = textLinker
            )
            else -> throw IllegalArgumentException("unknown error: $error")
        }
    }
}
