/*
 * Each get() fetches a Gson from gsonProvider and passes it to ApiModule.provideConverter;
 * create() only wraps the constructor.
 */
package com.garbevo.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.converter.Converter;

/**
 * Wraps the graph's Gson in the Retrofit converter through ApiModule.provideConverter.
 */
public final class ApiModule_ProvideConverterFactory implements Factory<Converter> {
  private final ApiModule module;
  /**
   * Kept as a Provider so the Gson is requested only when get() runs, not when the factory is
   * built.
   */
  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideConverterFactory(ApiModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter get() {
    // A null converter throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideConverter(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter> create(ApiModule module, Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideConverterFactory(module, gsonProvider);
  }
}
