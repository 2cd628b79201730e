/*
 * Supplies AppRaterImpl objects. Each get builds a new one with its no-argument constructor and
 * runs the held members injector on it before returning it, so callers only receive an instance
 * that has already been through injection.
 */
package com.garbevo.features.ratings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppRaterImpl_Factory implements Factory<AppRaterImpl> {
  private final MembersInjector<AppRaterImpl> appRaterImplMembersInjector;

  public AppRaterImpl_Factory(MembersInjector<AppRaterImpl> appRaterImplMembersInjector) {
    this.appRaterImplMembersInjector = appRaterImplMembersInjector;
  }

  @Override
  public AppRaterImpl get() {
    return MembersInjectors.injectMembers(appRaterImplMembersInjector, new AppRaterImpl());
  }

  public static Factory<AppRaterImpl> create(MembersInjector<AppRaterImpl> appRaterImplMembersInjector) {
    return new AppRaterImpl_Factory(appRaterImplMembersInjector);
  }
}
