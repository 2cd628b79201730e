/*
 * Dagger factory for the AppPermissionChecker binding: each get() fetches a Context and
 * SharedPreferences from their providers and passes them to
 * GarbevoModule.provideAppPermissionChecker, rejecting a null result.
 */
package com.garbevo.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.garbevo.features.permissions.model.AppPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideAppPermissionCheckerFactory
    implements Factory<AppPermissionChecker> {
  private final GarbevoModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public GarbevoModule_ProvideAppPermissionCheckerFactory(
      GarbevoModule module,
      Provider<Context> ctxProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppPermissionChecker get() {
    // Every call runs the module method again, so the single instance the @Singleton binding
    // promises depends on the component caching this factory's output; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAppPermissionChecker(ctxProvider.get(), prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPermissionChecker> create(
      GarbevoModule module,
      Provider<Context> ctxProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new GarbevoModule_ProvideAppPermissionCheckerFactory(
        module, ctxProvider, prefsProvider);
  }
}
