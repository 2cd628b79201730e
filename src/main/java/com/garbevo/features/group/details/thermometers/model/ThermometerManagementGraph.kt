/*
 * Dagger subcomponent that installs ThermometerManagementModule under ThermometerManagementScope
 * and injects the activity and both fragments. All three therefore receive the same scoped view
 * model from one subcomponent instance.
 */
package com.garbevo.features.group.details.thermometers.model

import com.garbevo.features.group.details.thermometers.ThermometerConfirmationFragment
import com.garbevo.features.group.details.thermometers.ThermometerManagementActivity
import com.garbevo.features.group.details.thermometers.ThermometerManagementFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(ThermometerManagementModule::class))
@ThermometerManagementScope
interface ThermometerManagementGraph {
    fun inject(target: ThermometerManagementActivity)
    fun inject(target: ThermometerManagementFragment)
    fun inject(target: ThermometerConfirmationFragment)
}
