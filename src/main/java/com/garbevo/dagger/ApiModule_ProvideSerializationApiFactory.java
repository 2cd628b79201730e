/*
 * Supplies a SerializationApi: get() asks adapterProvider for a RestAdapter and passes it to
 * ApiModule.provideSerializationApi. The create method and the constructor merely keep the module
 * and provider for later calls.
 */
package com.garbevo.dagger;

import com.garbevo.features.serialization.api.SerializationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideSerializationApiFactory implements Factory<SerializationApi> {
    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    public ApiModule_ProvideSerializationApiFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public SerializationApi get() {
        // If provideSerializationApi yields null, this throws a NullPointerException with the
        // message below instead of returning it.
        return Preconditions.checkNotNull(
                module.provideSerializationApi(adapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<SerializationApi> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_ProvideSerializationApiFactory(module, adapterProvider);
    }
}
