/*
 * Builds GroupDetailsViewModelImpl instances for Dagger: each get() creates a new object with the
 * no-arg constructor and then runs the members injector over it. As a result, every @Inject field
 * is set before the instance is returned.
 */
package com.garbevo.features.group.details.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupDetailsViewModelImpl_Factory
    implements Factory<GroupDetailsViewModelImpl> {
  private final MembersInjector<GroupDetailsViewModelImpl>
      groupDetailsViewModelImplMembersInjector;

  public GroupDetailsViewModelImpl_Factory(
      MembersInjector<GroupDetailsViewModelImpl> groupDetailsViewModelImplMembersInjector) {
    this.groupDetailsViewModelImplMembersInjector = groupDetailsViewModelImplMembersInjector;
  }

  @Override
  public GroupDetailsViewModelImpl get() {
    // injectMembers fills the fields of the instance it is given and returns that same instance.
    return MembersInjectors.injectMembers(
        groupDetailsViewModelImplMembersInjector, new GroupDetailsViewModelImpl());
  }

  public static Factory<GroupDetailsViewModelImpl> create(
      MembersInjector<GroupDetailsViewModelImpl> groupDetailsViewModelImplMembersInjector) {
    return new GroupDetailsViewModelImpl_Factory(groupDetailsViewModelImplMembersInjector);
  }
}
