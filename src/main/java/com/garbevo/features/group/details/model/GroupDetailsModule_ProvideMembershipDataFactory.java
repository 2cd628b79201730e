/*
 * Supplies GroupMembershipData to a Dagger graph by delegating each get() call to the module's
 * provideMembershipData method, and throws a NullPointerException if that method returns null.
 */
package com.garbevo.features.group.details.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupDetailsModule_ProvideMembershipDataFactory
    implements Factory<GroupMembershipData> {
  private final GroupDetailsModule module;

  public GroupDetailsModule_ProvideMembershipDataFactory(GroupDetailsModule module) {
    this.module = module;
  }

  @Override
  public GroupMembershipData get() {
    return Preconditions.checkNotNull(
        module.provideMembershipData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction path; the factory it returns asks the module again on every get() call.
   */
  public static Factory<GroupMembershipData> create(GroupDetailsModule module) {
    return new GroupDetailsModule_ProvideMembershipDataFactory(module);
  }
}
