/*
 * Sets the viewModel field of a NotificationsPermissionFragment from a single provider, given at
 * construction or through create. Each injectMembers call throws NullPointerException for a null
 * fragment and otherwise assigns whatever the provider's get() returns at that moment.
 */
package com.garbevo.features.group.join_flow;

import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsPermissionFragment_MembersInjector
    implements MembersInjector<NotificationsPermissionFragment> {
  private final Provider<JoinGroupViewModel> viewModelProvider;

  public NotificationsPermissionFragment_MembersInjector(
      Provider<JoinGroupViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<NotificationsPermissionFragment> create(
      Provider<JoinGroupViewModel> viewModelProvider) {
    return new NotificationsPermissionFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(NotificationsPermissionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay visible within this package.
    instance.viewModel = viewModelProvider.get();
  }
}
