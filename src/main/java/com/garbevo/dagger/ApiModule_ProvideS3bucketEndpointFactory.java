/*
 * Supplies the Endpoint from ApiModule.provideS3bucketEndpoint and has no other dependencies. Each
 * get() calls the module method afresh, and create only wraps the module.
 */
package com.garbevo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.Endpoint;

public final class ApiModule_ProvideS3bucketEndpointFactory implements Factory<Endpoint> {
    private final ApiModule module;

    public ApiModule_ProvideS3bucketEndpointFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public Endpoint get() {
        // A null endpoint triggers a NullPointerException here.
        return Preconditions.checkNotNull(
                module.provideS3bucketEndpoint(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<Endpoint> create(ApiModule module) {
        return new ApiModule_ProvideS3bucketEndpointFactory(module);
    }
}
