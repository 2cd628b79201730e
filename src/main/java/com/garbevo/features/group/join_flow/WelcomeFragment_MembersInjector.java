/*
 * Sets the viewModel field of a WelcomeFragment from one provider fixed at construction or through
 * create. injectMembers throws NullPointerException for a null fragment and otherwise assigns the
 * provider's current get() result directly.
 */
package com.garbevo.features.group.join_flow;

import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<JoinGroupViewModel> viewModelProvider;

  public WelcomeFragment_MembersInjector(Provider<JoinGroupViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<JoinGroupViewModel> viewModelProvider) {
    return new WelcomeFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
