/*
 * Produces the GroupFeedData binding; get calls the module method every time and keeps no instance
 * of its own.
 */
package com.garbevo.features.group.details.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupDetailsModule_GroupFeedDataFactory implements Factory<GroupFeedData> {
  private final GroupDetailsModule module;

  public GroupDetailsModule_GroupFeedDataFactory(GroupDetailsModule module) {
    this.module = module;
  }

  @Override
  public GroupFeedData get() {
    // The binding is not @Nullable, so a null from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.groupFeedData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupFeedData> create(GroupDetailsModule module) {
    return new GroupDetailsModule_GroupFeedDataFactory(module);
  }
}
