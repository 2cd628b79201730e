/*
 * Turns a JoinGroupViewModelImpl from implProvider into the JoinGroupViewModel binding by passing
 * it through JoinGroupModule.provideGroupJoinViewModel. Each get() first resolves the
 * implementation, then calls the module, and rejects a null result with a NullPointerException
 * carrying the quoted message.
 */
package com.garbevo.features.group.join_flow.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JoinGroupModule_ProvideGroupJoinViewModelFactory
    implements Factory<JoinGroupViewModel> {
  private final JoinGroupModule module;

  private final Provider<JoinGroupViewModelImpl> implProvider;

  public JoinGroupModule_ProvideGroupJoinViewModelFactory(
      JoinGroupModule module, Provider<JoinGroupViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public JoinGroupViewModel get() {
    // Whether the same implementation comes back on each call depends on implProvider, not on this
    // class.
    return Preconditions.checkNotNull(
        module.provideGroupJoinViewModel(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JoinGroupViewModel> create(
      JoinGroupModule module, Provider<JoinGroupViewModelImpl> implProvider) {
    return new JoinGroupModule_ProvideGroupJoinViewModelFactory(module, implProvider);
  }
}
