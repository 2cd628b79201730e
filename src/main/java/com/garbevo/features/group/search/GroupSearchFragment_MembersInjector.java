/*
 * Sets GroupSearchFragment's view model factory from a provider, either through an injector
 * instance or through the static injectViewModelFactory helper for callers that inject field by
 * field.
 */
package com.garbevo.features.group.search;

import com.garbevo.features.group.search.model.GroupSearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills GroupSearchFragment.viewModelFactory, which the fragment reads in onCreate to get the
 * activity-scoped view model.
 */
public final class GroupSearchFragment_MembersInjector implements MembersInjector<GroupSearchFragment> {
  private final Provider<GroupSearchViewModelFactory> viewModelFactoryProvider;

  public GroupSearchFragment_MembersInjector(
      Provider<GroupSearchViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GroupSearchFragment> create(
      Provider<GroupSearchViewModelFactory> viewModelFactoryProvider) {
    return new GroupSearchFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GroupSearchFragment instance) {
    // A null fragment throws before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers but without the explicit check, so a null
   * instance fails with an ordinary NullPointerException.
   */
  public static void injectViewModelFactory(
      GroupSearchFragment instance, Provider<GroupSearchViewModelFactory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
