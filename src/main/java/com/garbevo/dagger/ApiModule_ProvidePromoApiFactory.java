/*
 * Builds a PromoApi on demand: each get() pulls a RestAdapter from adapterProvider, passes it to
 * ApiModule.providePromoApi and returns the result. The create method and the constructor only
 * capture the two references.
 */
package com.garbevo.dagger;

import com.garbevo.features.illness_history.model.PromoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvidePromoApiFactory implements Factory<PromoApi> {
    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    public ApiModule_ProvidePromoApiFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public PromoApi get() {
        // If providePromoApi returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.providePromoApi(adapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<PromoApi> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_ProvidePromoApiFactory(module, adapterProvider);
    }
}
