/*
 * Dagger module for fever triage. It provides the view model as a singleton after setting its
 * survey variant from LeanplumVariables, and binds PromoAreaApi to its implementation without
 * scope.
 */
package com.garbevo.features.illness_history.fever_triage.model

import com.garbevo.ab_testing.LeanplumVariables
import com.garbevo.features.illness_history.model.PromoAreaApi
import com.garbevo.features.illness_history.model.PromoAreaApiImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
open class FeverTriageModule {

    @Provides
    @Singleton
    internal fun provideViewModel(viewModel: FeverTriageViewModelImpl): FeverTriageViewModel {
        // Because of the singleton scope, the variant is read once, when the view model is first
        // provided.
        viewModel.careRecommendationSurveyVariant = LeanplumVariables.careRecommendationSurveyVariant()
        return viewModel
    }

    /**
     * Open, so a subclass module can supply a different PromoAreaApi.
     */
    @Provides
    open fun providePromoAreaApi(impl: PromoAreaApiImpl): PromoAreaApi {
        return impl
    }
}
