/*
 * Builds a ProfileIconRepository from a Context and a ThemeManager. Both are resolved from their
 * providers at each get() and passed, in that order, to
 * GarbevoModule.provideProfileIconRepository. Requesting a repository therefore also triggers
 * whatever work the ThemeManager provider does.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.user_profiles.ProfileIconRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideProfileIconRepositoryFactory implements Factory<ProfileIconRepository> {
  private final GarbevoModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public GarbevoModule_ProvideProfileIconRepositoryFactory(GarbevoModule module, Provider<Context> ctxProvider, Provider<ThemeManager> themeManagerProvider) {  
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public ProfileIconRepository get() {  
    // If the module method returns null, Preconditions.checkNotNull throws with the message below
    // instead of letting null be injected.
    return Preconditions.checkNotNull(
        module.provideProfileIconRepository(ctxProvider.get(), themeManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileIconRepository> create(GarbevoModule module, Provider<Context> ctxProvider, Provider<ThemeManager> themeManagerProvider) {  
    return new GarbevoModule_ProvideProfileIconRepositoryFactory(module, ctxProvider, themeManagerProvider);
  }
}
