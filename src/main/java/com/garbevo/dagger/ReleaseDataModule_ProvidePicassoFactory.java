/*
 * Supplies a Picasso instance. On each get call it fetches a Context and an OkHttpClient from its
 * two providers and hands both to the data module's Picasso method. No Picasso is cached in this
 * factory, so each get call calls the module again.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReleaseDataModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ReleaseDataModule module;
  private final Provider<Context> appProvider;
  private final Provider<OkHttpClient> clientProvider;

  public ReleaseDataModule_ProvidePicassoFactory(ReleaseDataModule module, Provider<Context> appProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    // The Context is fetched before the client; if the module returns null, this throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePicasso(appProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static Factory<Picasso> create(ReleaseDataModule module, Provider<Context> appProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ReleaseDataModule_ProvidePicassoFactory(module, appProvider, clientProvider);
  }
}
