/*
 * Supplies a SponsorApi that needs three inputs. On each get() it resolves a RestAdapter, an
 * Android Context and a Gson from their providers and passes them, in that order, to
 * ApiModule.provideSponsorApi.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.garbevo.server_api.sponsors.SponsorApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideSponsorApiFactory implements Factory<SponsorApi> {
    private final ApiModule module;
    private final Provider<RestAdapter> adapterProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Stores all four references without resolving any provider; resolution waits until get().
     */
    public ApiModule_ProvideSponsorApiFactory(ApiModule module, Provider<RestAdapter> adapterProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public SponsorApi get() {
        // The three providers are read left to right as arguments, and a null SponsorApi from the
        // module makes checkNotNull throw a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideSponsorApi(adapterProvider.get(), contextProvider.get(), gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<SponsorApi> create(ApiModule module, Provider<RestAdapter> adapterProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new ApiModule_ProvideSponsorApiFactory(module, adapterProvider, contextProvider, gsonProvider);
    }
}
