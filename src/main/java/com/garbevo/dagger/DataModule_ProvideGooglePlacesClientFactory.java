/*
 * Supplies the places OkHttpClient: each get() resolves a Context and calls
 * DataModule.provideGooglePlacesClient, which builds a new client but reuses the module's shared
 * disk Cache.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideGooglePlacesClientFactory implements Factory<OkHttpClient> {
    private final DataModule module;
    private final Provider<Context> appProvider;

    public DataModule_ProvideGooglePlacesClientFactory(DataModule module, Provider<Context> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public OkHttpClient get() {
        // A null client from the module throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideGooglePlacesClient(appProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<OkHttpClient> create(DataModule module, Provider<Context> appProvider) {
        return new DataModule_ProvideGooglePlacesClientFactory(module, appProvider);
    }
}
