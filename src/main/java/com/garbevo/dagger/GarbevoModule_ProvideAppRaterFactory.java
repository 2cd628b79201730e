/*
 * Dagger factory for AppRater: get() takes an AppRaterImpl from its provider and returns it
 * through GarbevoModule.provideAppRater, which passes it back unchanged.
 */
package com.garbevo.dagger;

import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.ratings.AppRaterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideAppRaterFactory implements Factory<AppRater> {
  private final GarbevoModule module;

  private final Provider<AppRaterImpl> implProvider;

  public GarbevoModule_ProvideAppRaterFactory(
      GarbevoModule module, Provider<AppRaterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AppRater get() {
    // A fresh provider lookup happens on every call; the @Singleton reuse is applied by whatever
    // caches this factory, and a null throws.
    return Preconditions.checkNotNull(
        module.provideAppRater(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppRater> create(
      GarbevoModule module, Provider<AppRaterImpl> implProvider) {
    return new GarbevoModule_ProvideAppRaterFactory(module, implProvider);
  }
}
