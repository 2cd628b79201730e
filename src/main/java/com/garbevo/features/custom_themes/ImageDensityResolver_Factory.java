/*
 * Dagger factory that builds a new ImageDensityResolver on every get, pulling the Context from the
 * provider at that moment; the resolver then picks its density bucket from that context's display
 * metrics.
 */
package com.garbevo.features.custom_themes;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageDensityResolver_Factory
        implements Factory<ImageDensityResolver> {

    private final Provider<Context> ctxProvider;

    public ImageDensityResolver_Factory(Provider<Context> ctxProvider) {
        this.ctxProvider = ctxProvider;
    }

    @Override
    public ImageDensityResolver get() {
        return new ImageDensityResolver(ctxProvider.get());
    }

    public static Factory<ImageDensityResolver> create(
            Provider<Context> ctxProvider) {
        return new ImageDensityResolver_Factory(ctxProvider);
    }
}
