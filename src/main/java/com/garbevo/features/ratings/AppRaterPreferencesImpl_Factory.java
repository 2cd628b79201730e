/*
 * Supplies AppRaterPreferencesImpl objects by constructing one with the no-argument constructor
 * and passing it through the held members injector before it is returned.
 */
package com.garbevo.features.ratings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppRaterPreferencesImpl_Factory implements Factory<AppRaterPreferencesImpl> {
  private final MembersInjector<AppRaterPreferencesImpl> appRaterPreferencesImplMembersInjector;

  public AppRaterPreferencesImpl_Factory(
      MembersInjector<AppRaterPreferencesImpl> appRaterPreferencesImplMembersInjector) {
    this.appRaterPreferencesImplMembersInjector = appRaterPreferencesImplMembersInjector;
  }

  @Override
  public AppRaterPreferencesImpl get() {
    // A new instance is built on every get call, and this factory keeps no cache. The injector
    // runs on the object before get returns, so callers never receive it uninjected.
    return MembersInjectors.injectMembers(
        appRaterPreferencesImplMembersInjector, new AppRaterPreferencesImpl());
  }

  public static Factory<AppRaterPreferencesImpl> create(
      MembersInjector<AppRaterPreferencesImpl> appRaterPreferencesImplMembersInjector) {
    return new AppRaterPreferencesImpl_Factory(appRaterPreferencesImplMembersInjector);
  }
}
