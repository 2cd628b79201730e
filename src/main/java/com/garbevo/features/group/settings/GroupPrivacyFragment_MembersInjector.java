/*
 * Fills GroupPrivacyFragment's viewModel field with a JoinGroupViewModel taken from the stored
 * Provider. This happens each time injectMembers is called, so repeated calls overwrite the field
 * with whatever the provider returns then.
 */
package com.garbevo.features.group.settings;

import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPrivacyFragment_MembersInjector implements MembersInjector<GroupPrivacyFragment> {
  private final Provider<JoinGroupViewModel> viewModelProvider;

  public GroupPrivacyFragment_MembersInjector(Provider<JoinGroupViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<GroupPrivacyFragment> create(
      Provider<JoinGroupViewModel> viewModelProvider) {
    return new GroupPrivacyFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(GroupPrivacyFragment instance) {
    // Fails fast on a null target instead of letting the field write throw a less descriptive
    // error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
