/*
 * Builds a ThemeManager by resolving a Context and passing it to GarbevoModule.provideThemeManager
 * on each get(). The result must be non-null.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.garbevo.features.custom_themes.ThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideThemeManagerFactory implements Factory<ThemeManager> {
  private final GarbevoModule module;

  private final Provider<Context> ctxProvider;

  public GarbevoModule_ProvideThemeManagerFactory(GarbevoModule module, Provider<Context> ctxProvider) {  
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ThemeManager get() {  
    // Other factories in this package take a ThemeManager as input. Rejecting null here stops it
    // at the source instead of letting it reach those consumers.
    return Preconditions.checkNotNull(
        module.provideThemeManager(ctxProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThemeManager> create(GarbevoModule module, Provider<Context> ctxProvider) {  
    return new GarbevoModule_ProvideThemeManagerFactory(module, ctxProvider);
  }
}
