/*
 * Supplies a GroupMessagesViewModel by first pulling a GroupMessagesViewModelImpl from
 * implProvider and then handing it to the module's providePostMessageViewModel, which decides what
 * object is exposed under the interface type. A null result throws a NullPointerException.
 */
package com.garbevo.features.group.details.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupDetailsModule_ProvidePostMessageViewModelFactory
    implements Factory<GroupMessagesViewModel> {
  private final GroupDetailsModule module;

  private final Provider<GroupMessagesViewModelImpl> implProvider;

  public GroupDetailsModule_ProvidePostMessageViewModelFactory(
      GroupDetailsModule module, Provider<GroupMessagesViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public GroupMessagesViewModel get() {
    // Each get() asks implProvider again, so whether callers share one impl depends on the
    // provider passed in.
    return Preconditions.checkNotNull(
        module.providePostMessageViewModel(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupMessagesViewModel> create(
      GroupDetailsModule module, Provider<GroupMessagesViewModelImpl> implProvider) {
    return new GroupDetailsModule_ProvidePostMessageViewModelFactory(module, implProvider);
  }
}
