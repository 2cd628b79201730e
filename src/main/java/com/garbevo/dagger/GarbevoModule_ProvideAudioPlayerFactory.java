/*
 * Dagger factory for ThemeAudioPlayer: get() resolves a Context and an AudioPolicy and passes both
 * to GarbevoModule.provideAudioPlayer, which constructs the player.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideAudioPlayerFactory implements Factory<ThemeAudioPlayer> {
  private final GarbevoModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<AudioPolicy> policyProvider;

  public GarbevoModule_ProvideAudioPlayerFactory(
      GarbevoModule module,
      Provider<Context> ctxProvider,
      Provider<AudioPolicy> policyProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public ThemeAudioPlayer get() {
    // Both providers are asked on each call; provideAudioPolicy is @Singleton, so the component
    // hands every call the same policy, while the player's single-instance rule relies on the
    // component caching this factory. A null throws.
    return Preconditions.checkNotNull(
        module.provideAudioPlayer(ctxProvider.get(), policyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThemeAudioPlayer> create(
      GarbevoModule module, Provider<Context> ctxProvider, Provider<AudioPolicy> policyProvider) {
    return new GarbevoModule_ProvideAudioPlayerFactory(module, ctxProvider, policyProvider);
  }
}
