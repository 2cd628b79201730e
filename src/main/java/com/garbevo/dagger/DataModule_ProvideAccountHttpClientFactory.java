/*
 * Supplies the accounts OkHttpClient by resolving a Context from appProvider and passing it to
 * DataModule.provideAccountHttpClient on every get(). This class keeps no instance, and the module
 * method creates a new client on each call.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccountHttpClientFactory implements Factory<OkHttpClient> {
    private final DataModule module;
    private final Provider<Context> appProvider;

    public DataModule_ProvideAccountHttpClientFactory(DataModule module, Provider<Context> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public OkHttpClient get() {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideAccountHttpClient(appProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<OkHttpClient> create(DataModule module, Provider<Context> appProvider) {
        return new DataModule_ProvideAccountHttpClientFactory(module, appProvider);
    }
}
