/*
 * Fills an AetnaRegistrationDataApiImpl's context and gson fields from two providers, in that
 * order. Each call asks both providers again. A null instance throws NullPointerException before
 * either provider is used.
 */
package com.garbevo.features.partnerships.model;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AetnaRegistrationDataApiImpl_MembersInjector implements MembersInjector<AetnaRegistrationDataApiImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AetnaRegistrationDataApiImpl_MembersInjector(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AetnaRegistrationDataApiImpl> create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AetnaRegistrationDataApiImpl_MembersInjector(contextProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AetnaRegistrationDataApiImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If contextProvider.get throws here, gson is left unassigned because the second assignment
    // never runs.
    instance.context = contextProvider.get();
    instance.gson = gsonProvider.get();
  }
}
