/*
 * Supplies the Endpoint returned by ApiModule.provideSurveygizmoEndpoint. It needs only the
 * module, and get() calls that method again on every request.
 */
package com.garbevo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.Endpoint;

public final class ApiModule_ProvideSurveygizmoEndpointFactory implements Factory<Endpoint> {
    private final ApiModule module;

    public ApiModule_ProvideSurveygizmoEndpointFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public Endpoint get() {
        // A null endpoint from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideSurveygizmoEndpoint(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<Endpoint> create(ApiModule module) {
        return new ApiModule_ProvideSurveygizmoEndpointFactory(module);
    }
}
