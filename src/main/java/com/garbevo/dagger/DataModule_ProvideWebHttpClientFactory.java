/*
 * Supplies the web OkHttpClient by passing the application Context from its provider to
 * DataModule.provideWebHttpClient on each get().
 */
package com.garbevo.dagger;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideWebHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  private final Provider<Context> appProvider;

  public DataModule_ProvideWebHttpClientFactory(
      DataModule module, Provider<Context> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached, so each call builds through the module again; a null return throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWebHttpClient(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      DataModule module, Provider<Context> appProvider) {
    return new DataModule_ProvideWebHttpClientFactory(module, appProvider);
  }
}
