/*
 * Dagger module binding PartnersViewModelImpl as the PartnersViewModel that PartnersFragment
 * injects.
 */
package com.garbevo.features.partnerships.fab

import dagger.Module
import dagger.Provides

@Module
class PartnersModule {
    @Provides
    fun providePartnersServicesViewModel(impl: PartnersViewModelImpl): PartnersViewModel
            = impl
}
