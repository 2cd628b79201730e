/*
 * Dagger subcomponent with the Aetna registration scope that injects the registration activity and
 * fragment using the bindings from AetnaRegistrationModule.
 */
package com.garbevo.features.partnerships.model

import com.garbevo.features.partnerships.aetna.AetnaRegistrationActivity
import com.garbevo.features.partnerships.aetna.AetnaRegistrationFragment
import dagger.Subcomponent

@AetnaRegistrationScope
@Subcomponent(modules = arrayOf(AetnaRegistrationModule::class))
interface AetnaRegistrationGraph {
    fun inject(target: AetnaRegistrationActivity)
    fun inject(target: AetnaRegistrationFragment)
}
