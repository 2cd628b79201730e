/*
 * Fills the viewModel field of an AddMembersFragment from its provider; each injectMembers call
 * asks the provider again, so whether fragments share a view model depends on that provider.
 */
package com.garbevo.features.partnerships.aetna.members;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMembersFragment_MembersInjector implements MembersInjector<AddMembersFragment> {
  private final Provider<AddMembersViewModel> viewModelProvider;

  public AddMembersFragment_MembersInjector(Provider<AddMembersViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AddMembersFragment> create(Provider<AddMembersViewModel> viewModelProvider) {
    return new AddMembersFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AddMembersFragment instance) {
    // A null instance is rejected with an explicit exception before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
