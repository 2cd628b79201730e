/*
 * Creates a JoinGroupViewModelImpl with its no-argument constructor and fills its fields through
 * the held members injector before returning it. Every get() builds a new instance.
 */
package com.garbevo.features.group.join_flow.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class JoinGroupViewModelImpl_Factory implements Factory<JoinGroupViewModelImpl> {
  private final MembersInjector<JoinGroupViewModelImpl> joinGroupViewModelImplMembersInjector;

  public JoinGroupViewModelImpl_Factory(
      MembersInjector<JoinGroupViewModelImpl> joinGroupViewModelImplMembersInjector) {
    this.joinGroupViewModelImplMembersInjector = joinGroupViewModelImplMembersInjector;
  }

  @Override
  public JoinGroupViewModelImpl get() {
    // injectMembers runs the injector on the new object and returns that same object, so every
    // field is set before any caller receives it.
    return MembersInjectors.injectMembers(
        joinGroupViewModelImplMembersInjector, new JoinGroupViewModelImpl());
  }

  public static Factory<JoinGroupViewModelImpl> create(
      MembersInjector<JoinGroupViewModelImpl> joinGroupViewModelImplMembersInjector) {
    return new JoinGroupViewModelImpl_Factory(joinGroupViewModelImplMembersInjector);
  }
}
