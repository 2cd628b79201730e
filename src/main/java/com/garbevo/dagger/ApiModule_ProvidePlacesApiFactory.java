/*
 * Supplies a PlacesApi by resolving a RestAdapter from adapterProvider and handing it to
 * ApiModule.providePlacesApi on every get() call. The static create method is just a shortcut for
 * the constructor.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.places.PlacesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvidePlacesApiFactory implements Factory<PlacesApi> {
    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    public ApiModule_ProvidePlacesApiFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public PlacesApi get() {
        // A null return from providePlacesApi becomes a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                module.providePlacesApi(adapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<PlacesApi> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_ProvidePlacesApiFactory(module, adapterProvider);
    }
}
