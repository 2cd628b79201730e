/*
 * Supplies the Boolean from JoinGroupModule.provideGroupJoinFlowFlag on each get(), calling the
 * module every time. A null result is turned into a NullPointerException carrying the quoted
 * message.
 */
package com.garbevo.features.group.join_flow.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinGroupModule_ProvideGroupJoinFlowFlagFactory
    implements Factory<Boolean> {
  private final JoinGroupModule module;

  public JoinGroupModule_ProvideGroupJoinFlowFlagFactory(JoinGroupModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.provideGroupJoinFlowFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(JoinGroupModule module) {
    return new JoinGroupModule_ProvideGroupJoinFlowFlagFactory(module);
  }
}
