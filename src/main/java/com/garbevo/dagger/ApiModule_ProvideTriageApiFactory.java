/*
 * Supplies a TriageApi: get() resolves a RestAdapter via adapterProvider, hands it to
 * ApiModule.provideTriageApi and returns the result. Nothing is resolved when the factory is
 * merely created.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.illness_history.fever_triage.TriageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideTriageApiFactory implements Factory<TriageApi> {
    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    public ApiModule_ProvideTriageApiFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public TriageApi get() {
        // If provideTriageApi returns null, checkNotNull throws a NullPointerException with the
        // message below, so a TriageApi returned from here is never null.
        return Preconditions.checkNotNull(
                module.provideTriageApi(adapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<TriageApi> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_ProvideTriageApiFactory(module, adapterProvider);
    }
}
