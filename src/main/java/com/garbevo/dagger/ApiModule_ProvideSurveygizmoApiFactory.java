/*
 * Supplies a SurveygizmoApi by resolving a RestAdapter from adapterProvider and passing it to
 * ApiModule.provideSurveygizmoApi each time get() is called. The create method is a static
 * shortcut for the constructor, and neither one resolves the adapter.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.surveygizmo.SurveygizmoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideSurveygizmoApiFactory implements Factory<SurveygizmoApi> {
    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    public ApiModule_ProvideSurveygizmoApiFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public SurveygizmoApi get() {
        // checkNotNull turns a null result from provideSurveygizmoApi into a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(
                module.provideSurveygizmoApi(adapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<SurveygizmoApi> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_ProvideSurveygizmoApiFactory(module, adapterProvider);
    }
}
