/*
 * Sets the context field of a PartnersViewModelImpl to whatever contextProvider returns at that
 * call. A null instance throws NullPointerException before the provider is consulted. It has the
 * MembersInjector type that PartnersViewModelImpl_Factory takes, so it can be passed to that
 * factory.
 */
package com.garbevo.features.partnerships.fab;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartnersViewModelImpl_MembersInjector implements MembersInjector<PartnersViewModelImpl> {
  private final Provider<Context> contextProvider;

  public PartnersViewModelImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PartnersViewModelImpl> create(Provider<Context> contextProvider) {
    return new PartnersViewModelImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PartnersViewModelImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
