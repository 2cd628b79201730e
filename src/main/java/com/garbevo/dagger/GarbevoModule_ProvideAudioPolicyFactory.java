/*
 * Supplies an AudioPolicy to the Dagger graph. On every get() it takes a SharedPreferences from
 * its provider and passes it to GarbevoModule.provideAudioPolicy. A null result is rejected
 * instead of injected.
 */
package com.garbevo.dagger;

import android.content.SharedPreferences;

import com.garbevo.base.audio.AudioPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideAudioPolicyFactory implements Factory<AudioPolicy> {
  private final GarbevoModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public GarbevoModule_ProvideAudioPolicyFactory(
      GarbevoModule module, Provider<SharedPreferences> prefsProvider) {  
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AudioPolicy get() {  
    // The preferences are resolved here, not in the constructor, so building the factory never
    // touches storage. If the module returns null, Preconditions.checkNotNull throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAudioPolicy(prefsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioPolicy> create(
      GarbevoModule module, Provider<SharedPreferences> prefsProvider) {  
    return new GarbevoModule_ProvideAudioPolicyFactory(module, prefsProvider);
  }
}
