/*
 * Supplies the GroupDetailsViewModel binding by taking an Impl from the provider and passing it
 * through the module, which returns it unchanged. The factory keeps no instance, so whether
 * callers share one view model depends on the provider.
 */
package com.garbevo.features.group.details.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupDetailsModule_ProvideGroupDetailsViewModelFactory implements Factory<GroupDetailsViewModel> {
  private final GroupDetailsModule module;
  private final Provider<GroupDetailsViewModelImpl> implProvider;

  public GroupDetailsModule_ProvideGroupDetailsViewModelFactory(
      GroupDetailsModule module, 
      Provider<GroupDetailsViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public GroupDetailsViewModel get() {
    // The Impl is obtained first, then checked for null after the module returns it.
    return Preconditions.checkNotNull(
        module.provideGroupDetailsViewModel(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; both arguments are stored unchecked.
   */
  public static Factory<GroupDetailsViewModel> create(
      GroupDetailsModule module, Provider<GroupDetailsViewModelImpl> implProvider) {
    return new GroupDetailsModule_ProvideGroupDetailsViewModelFactory(module, implProvider);
  }
}
