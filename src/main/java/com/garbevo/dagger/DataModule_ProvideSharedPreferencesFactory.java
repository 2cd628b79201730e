/*
 * Passes the Context from appProvider to DataModule.provideSharedPreferences and returns the
 * preferences, which must not be null; create() only wraps the constructor.
 */
package com.garbevo.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the app's default SharedPreferences; the Context is resolved on each get().
 */
public final class DataModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  /**
   * The constructor never calls this provider, so building the factory needs no Context.
   */
  private final Provider<Context> appProvider;

  public DataModule_ProvideSharedPreferencesFactory(
      DataModule module, Provider<Context> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // checkNotNull throws NullPointerException with the message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      DataModule module, Provider<Context> appProvider) {
    return new DataModule_ProvideSharedPreferencesFactory(module, appProvider);
  }
}
