/*
 * Supplies GroupSettingsViewModel instances to Dagger: every get() builds a new view model with
 * its no-argument constructor and then fills its injected fields through the members injector, so
 * no instance is shared between calls.
 */
package com.garbevo.features.group.settings.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupSettingsViewModel_Factory implements Factory<GroupSettingsViewModel> {
  private final MembersInjector<GroupSettingsViewModel> groupSettingsViewModelMembersInjector;

  public GroupSettingsViewModel_Factory(
      MembersInjector<GroupSettingsViewModel> groupSettingsViewModelMembersInjector) {
    this.groupSettingsViewModelMembersInjector = groupSettingsViewModelMembersInjector;
  }

  @Override
  public GroupSettingsViewModel get() {
    return MembersInjectors.injectMembers(
        groupSettingsViewModelMembersInjector, new GroupSettingsViewModel());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<GroupSettingsViewModel> create(
      MembersInjector<GroupSettingsViewModel> groupSettingsViewModelMembersInjector) {
    return new GroupSettingsViewModel_Factory(groupSettingsViewModelMembersInjector);
  }
}
