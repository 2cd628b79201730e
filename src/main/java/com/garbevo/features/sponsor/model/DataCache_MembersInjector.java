/*
 * Fills DataCache's injected fields from Dagger providers. injectMembers sets context and gson
 * together, while the two static helpers each set one field from a provider passed in. Every
 * assignment calls the provider's get again, so whether instances are shared depends on that
 * provider.
 */
package com.garbevo.features.sponsor.model;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataCache_MembersInjector implements MembersInjector<DataCache> {
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public DataCache_MembersInjector(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DataCache> create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new DataCache_MembersInjector(contextProvider, gsonProvider);
  }

  @Override
  public void injectMembers(DataCache instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * The static helpers skip the null check, so a null instance fails on the assignment itself.
   */
  public static void injectContext(DataCache instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectGson(DataCache instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
