/*
 * Returns the group id held by the module each time get is called; the same UUID comes back on
 * every call.
 */
package com.garbevo.features.group.details.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.UUID;

public final class GroupDetailsModule_ProvideGroupIdFactory implements Factory<UUID> {
  private final GroupDetailsModule module;

  public GroupDetailsModule_ProvideGroupIdFactory(GroupDetailsModule module) {
    this.module = module;
  }

  @Override
  public UUID get() {
    // A module built with a null id fails here with NullPointerException, since this binding is
    // not @Nullable.
    return Preconditions.checkNotNull(
        module.provideGroupId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UUID> create(GroupDetailsModule module) {
    return new GroupDetailsModule_ProvideGroupIdFactory(module);
  }
}
