/*
 * Fills the api, sponsorApi, prefs and gson fields of a SerializationManager from Dagger
 * providers. injectMembers sets all four fields at once, reading each provider once per call. The
 * static inject methods each set a single field from a given provider and need no injector
 * instance. The fields are assigned directly, so they must stay visible to this package.
 */
package com.garbevo.features.serialization;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garbevo.features.serialization.api.SerializationApi;
import com.garbevo.features.sponsor.model.SponsorDataApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SerializationManager_MembersInjector implements MembersInjector<SerializationManager> {
  private final Provider<SerializationApi> apiProvider;

  private final Provider<SponsorDataApi> sponsorApiProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers; none is read until injection.
   */
  public SerializationManager_MembersInjector(Provider<SerializationApi> apiProvider, Provider<SponsorDataApi> sponsorApiProvider, Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.sponsorApiProvider = sponsorApiProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(SerializationManager instance) {
    // A null manager is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.sponsorApi = sponsorApiProvider.get();
    instance.prefs = prefsProvider.get();
    // gson and prefs must be set before getSavedMetadata or setSavedMetadata runs, which injection
    // in the manager's constructor ensures.
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<SerializationManager> create(Provider<SerializationApi> apiProvider, Provider<SponsorDataApi> sponsorApiProvider, Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    return new SerializationManager_MembersInjector(apiProvider, sponsorApiProvider, prefsProvider, gsonProvider);
  }

  /**
   * Each of these helpers touches only one field and leaves the others as they were.
   */
  public static void injectApi(SerializationManager instance, Provider<SerializationApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectSponsorApi(SerializationManager instance, Provider<SponsorDataApi> sponsorApiProvider) {
    instance.sponsorApi = sponsorApiProvider.get();
  }

  public static void injectPrefs(SerializationManager instance, Provider<SharedPreferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectGson(SerializationManager instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
