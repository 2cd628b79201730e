/*
 * Sets FeverGuidanceContentManager's injected fields, mGson and sharedPref, from the providers it
 * was created with. injectMembers fills both at once and rejects a null instance. Each static
 * helper fills one field from a given provider. Each injection makes a fresh get() call, so
 * whether instances are shared is up to the providers.
 */
package com.garbevo.features.fever_guidance;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeverGuidanceContentManager_MembersInjector implements MembersInjector<FeverGuidanceContentManager> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<SharedPreferences> sharedPrefProvider;

  public FeverGuidanceContentManager_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SharedPreferences> sharedPrefProvider) {
    this.mGsonProvider = mGsonProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<FeverGuidanceContentManager> create(
      Provider<Gson> mGsonProvider,
      Provider<SharedPreferences> sharedPrefProvider) {
    return new FeverGuidanceContentManager_MembersInjector(mGsonProvider, sharedPrefProvider);
  }

  @Override
  public void injectMembers(FeverGuidanceContentManager instance) {
    // A null instance is refused with an explicit exception before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGson = mGsonProvider.get();
    instance.sharedPref = sharedPrefProvider.get();
  }

  public static void injectMGson(FeverGuidanceContentManager instance, Provider<Gson> mGsonProvider) {
    instance.mGson = mGsonProvider.get();
  }

  public static void injectSharedPref(FeverGuidanceContentManager instance,
      Provider<SharedPreferences> sharedPrefProvider) {
    instance.sharedPref = sharedPrefProvider.get();
  }
}
