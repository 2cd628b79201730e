/*
 * Supplies the no-cache OkHttpClient from DataModule.provideCareHttpClient, passing it the Context
 * resolved from appProvider. Each get() runs the module method again and so builds a fresh client.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCareHttpClientFactory implements Factory<OkHttpClient> {
    private final DataModule module;
    private final Provider<Context> appProvider;

    public DataModule_ProvideCareHttpClientFactory(DataModule module, Provider<Context> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public OkHttpClient get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideCareHttpClient(appProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<OkHttpClient> create(DataModule module, Provider<Context> appProvider) {
        return new DataModule_ProvideCareHttpClientFactory(module, appProvider);
    }
}
