/*
 * Supplies the GroupFeedViewModel binding by taking an Impl from the provider and passing it
 * through the module unchanged. The factory keeps nothing between calls; the sharing comes from
 * the binding's @GroupDetailsScope.
 */
package com.garbevo.features.group.details.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupDetailsModule_ProvideGroupFeedViewModelFactory implements Factory<GroupFeedViewModel> {
  private final GroupDetailsModule module;
  private final Provider<GroupFeedViewModelImpl> implProvider;

  public GroupDetailsModule_ProvideGroupFeedViewModelFactory(
      GroupDetailsModule module, 
      Provider<GroupFeedViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public GroupFeedViewModel get() {
    // The Impl is obtained on each call; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideGroupFeedViewModel(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; both arguments are stored unchecked.
   */
  public static Factory<GroupFeedViewModel> create(
      GroupDetailsModule module, Provider<GroupFeedViewModelImpl> implProvider) {
    return new GroupDetailsModule_ProvideGroupFeedViewModelFactory(module, implProvider);
  }
}
