/*
 * Dagger factory whose get() calls ApiModule.provideGson afresh each time and whose create() only
 * wraps the constructor.
 */
package com.garbevo.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no provider, so every get() builds the Gson through ApiModule.provideGson; the component
 * scopes it to one instance.
 */
public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_ProvideGsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null Gson throws NullPointerException carrying this message, so the failure shows at
    // injection time.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApiModule module) {
    return new ApiModule_ProvideGsonFactory(module);
  }
}
