/*
 * Creates UserSettings for Dagger in two steps. It calls the no-argument constructor, then runs
 * the members injector on that object, so callers only ever receive an instance whose injected
 * fields are already set.
 */
package com.garbevo.features.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserSettings_Factory implements Factory<UserSettings> {
  private final MembersInjector<UserSettings> userSettingsMembersInjector;

  public UserSettings_Factory(MembersInjector<UserSettings> userSettingsMembersInjector) {
    this.userSettingsMembersInjector = userSettingsMembersInjector;
  }

  @Override
  public UserSettings get() {
    // MembersInjectors.injectMembers returns the same object it was given after injecting it,
    // which is why its result is returned directly.
    return MembersInjectors.injectMembers(userSettingsMembersInjector, new UserSettings());
  }

  public static Factory<UserSettings> create(
      MembersInjector<UserSettings> userSettingsMembersInjector) {
    return new UserSettings_Factory(userSettingsMembersInjector);
  }
}
