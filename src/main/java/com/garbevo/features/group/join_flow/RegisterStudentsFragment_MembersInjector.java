/*
 * Sets the viewModel field of a RegisterStudentsFragment from one provider fixed at construction
 * or through create. injectMembers throws NullPointerException for a null fragment and otherwise
 * assigns the provider's current get() result directly, so the field must stay package-visible.
 */
package com.garbevo.features.group.join_flow;

import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterStudentsFragment_MembersInjector
    implements MembersInjector<RegisterStudentsFragment> {
  private final Provider<JoinGroupViewModel> viewModelProvider;

  public RegisterStudentsFragment_MembersInjector(
      Provider<JoinGroupViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RegisterStudentsFragment> create(
      Provider<JoinGroupViewModel> viewModelProvider) {
    return new RegisterStudentsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RegisterStudentsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
