/*
 * Supplies an S3LoaderApi: get() resolves a RestAdapter through adapterProvider and passes it to
 * ApiModule.provideS3LoaderApi, so the adapter is fetched at call time rather than when the
 * factory is created.
 */
package com.garbevo.dagger;

import com.garbevo.server_api.s3_file_loader.S3LoaderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideS3LoaderApiFactory implements Factory<S3LoaderApi> {
    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;

    public ApiModule_ProvideS3LoaderApiFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public S3LoaderApi get() {
        // Guards the result; a null from provideS3LoaderApi raises a NullPointerException with the
        // message shown.
        return Preconditions.checkNotNull(
                module.provideS3LoaderApi(adapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<S3LoaderApi> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
        return new ApiModule_ProvideS3LoaderApiFactory(module, adapterProvider);
    }
}
