/*
 * Dagger's MembersInjector for NightModeFragment. It keeps one Provider of AudioPolicy, and
 * injectMembers sets the fragment's audioPolicy field from a get on that Provider.
 * injectAudioPolicy does the same write for a given instance, without the null check.
 */
package com.garbevo.features.settings;

import com.garbevo.base.audio.AudioPolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the one injectable field of a NightModeFragment.
 */
public final class NightModeFragment_MembersInjector implements MembersInjector<NightModeFragment> {
  private final Provider<AudioPolicy> audioPolicyProvider;

  public NightModeFragment_MembersInjector(Provider<AudioPolicy> audioPolicyProvider) {
    this.audioPolicyProvider = audioPolicyProvider;
  }

  public static MembersInjector<NightModeFragment> create(Provider<AudioPolicy> audioPolicyProvider) {
    return new NightModeFragment_MembersInjector(audioPolicyProvider);
  }

  @Override
  public void injectMembers(NightModeFragment instance) {
    // A null fragment fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.audioPolicy = audioPolicyProvider.get();
  }

  public static void injectAudioPolicy(
      NightModeFragment instance, Provider<AudioPolicy> audioPolicyProvider) {
    instance.audioPolicy = audioPolicyProvider.get();
  }
}
