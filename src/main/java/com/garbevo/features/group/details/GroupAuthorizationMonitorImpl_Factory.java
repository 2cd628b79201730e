/*
 * Builds GroupAuthorizationMonitorImpl objects for Dagger. Each get call creates a new instance
 * with the no-argument constructor and passes it through the stored MembersInjector, which fills
 * its injected fields before the object is returned.
 */
package com.garbevo.features.group.details;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupAuthorizationMonitorImpl_Factory implements Factory<GroupAuthorizationMonitorImpl> {
  /**
   * Held for the factory's lifetime and applied to every instance that get creates.
   */
  private final MembersInjector<GroupAuthorizationMonitorImpl> groupAuthorizationMonitorImplMembersInjector;

  public GroupAuthorizationMonitorImpl_Factory(MembersInjector<GroupAuthorizationMonitorImpl> groupAuthorizationMonitorImplMembersInjector) {
    this.groupAuthorizationMonitorImplMembersInjector = groupAuthorizationMonitorImplMembersInjector;
  }

  @Override
  public GroupAuthorizationMonitorImpl get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object, so callers receive it only after its fields are set.
    return MembersInjectors.injectMembers(groupAuthorizationMonitorImplMembersInjector, new GroupAuthorizationMonitorImpl());
  }

  public static Factory<GroupAuthorizationMonitorImpl> create(MembersInjector<GroupAuthorizationMonitorImpl> groupAuthorizationMonitorImplMembersInjector) {
    return new GroupAuthorizationMonitorImpl_Factory(groupAuthorizationMonitorImplMembersInjector);
  }
}
