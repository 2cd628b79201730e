/*
 * Binds the view model interface to ThermometerManagementViewModelImpl, with one instance for each
 * ThermometerManagementScope component.
 */
package com.garbevo.features.group.details.thermometers.model

import dagger.Module
import dagger.Provides

@Module
class ThermometerManagementModule {
    @Provides
    @ThermometerManagementScope
    fun provideThermometerManagementViewModel(impl: ThermometerManagementViewModelImpl): ThermometerManagementViewModel {
        return impl
    }
}
