/*
 * Binds the registration data API and view model interfaces to their injectable implementations
 * inside the registration subcomponent.
 */
package com.garbevo.features.partnerships.model

import dagger.Module
import dagger.Provides

@Module
class AetnaRegistrationModule {

    /**
     * Neither this method nor AetnaRegistrationDataApiImpl has a scope, so each injection gets a
     * new instance.
     */
    @Provides fun provideRegistrationDataApi(impl: AetnaRegistrationDataApiImpl): AetnaRegistrationDataApi = impl

    @Provides fun provideAetnaRegistrationViewModel(impl: AetnaRegistrationViewModelImpl): AetnaRegistrationViewModel = impl

}
