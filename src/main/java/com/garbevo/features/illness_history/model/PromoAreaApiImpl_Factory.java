/*
 * Dagger Factory that builds a new PromoAreaApiImpl on each get(), taking a PromoApi and an
 * OkHttpClient from its providers at that moment; create() is the static way to wrap two
 * providers.
 */
package com.garbevo.features.illness_history.model;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoAreaApiImpl_Factory implements Factory<PromoAreaApiImpl> {
    private final Provider<PromoApi> promoApiProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    public PromoAreaApiImpl_Factory(Provider<PromoApi> promoApiProvider,
            Provider<OkHttpClient> httpClientProvider) {
        this.promoApiProvider = promoApiProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public PromoAreaApiImpl get() {
        // The providers are queried on every call, so whether instances are shared depends on the
        // providers passed in.
        return new PromoAreaApiImpl(promoApiProvider.get(), httpClientProvider.get());
    }

    public static Factory<PromoAreaApiImpl> create(Provider<PromoApi> promoApiProvider,
            Provider<OkHttpClient> httpClientProvider) {
        return new PromoAreaApiImpl_Factory(promoApiProvider, httpClientProvider);
    }
}
