/*
 * Dagger subcomponent that uses BleReadoutErrorModule to inject a BleReadoutErrorFragment.
 */
package com.garbevo.features.thermometer.temp_taking.model

import com.garbevo.features.thermometer.temp_taking.BleReadoutErrorFragment
import dagger.Subcomponent

@Subcomponent(modules = [BleReadoutErrorModule::class])
interface BleReadoutErrorGraph {

    fun inject(target: BleReadoutErrorFragment)
}
