/*
 * Supplies the main OkHttpClient by resolving both a Context and a RequestAuthorizer and passing
 * them to DataModule.provideOkHttpClient, which installs the authorizer in a network interceptor.
 * Each get() builds a new client.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.garbevo.auth.RequestAuthorizer;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final DataModule module;
    private final Provider<Context> appProvider;
    private final Provider<RequestAuthorizer> authorizerProvider;

    /**
     * Only stores the providers; the authorizer is resolved at get() time, once per built client.
     */
    public DataModule_ProvideOkHttpClientFactory(DataModule module, Provider<Context> appProvider, Provider<RequestAuthorizer> authorizerProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.authorizerProvider = authorizerProvider;
    }

    @Override
    public OkHttpClient get() {
        // A null client makes checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideOkHttpClient(appProvider.get(), authorizerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<OkHttpClient> create(DataModule module, Provider<Context> appProvider, Provider<RequestAuthorizer> authorizerProvider) {
        return new DataModule_ProvideOkHttpClientFactory(module, appProvider, authorizerProvider);
    }
}
