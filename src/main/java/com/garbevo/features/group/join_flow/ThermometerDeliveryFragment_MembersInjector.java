/*
 * Sets the viewModel field of a ThermometerDeliveryFragment from one provider fixed at
 * construction or through create. injectMembers throws NullPointerException for a null fragment
 * and otherwise assigns the provider's current get() result directly, so the field must stay
 * package-visible.
 */
package com.garbevo.features.group.join_flow;

import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThermometerDeliveryFragment_MembersInjector
    implements MembersInjector<ThermometerDeliveryFragment> {
  private final Provider<JoinGroupViewModel> viewModelProvider;

  public ThermometerDeliveryFragment_MembersInjector(
      Provider<JoinGroupViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ThermometerDeliveryFragment> create(
      Provider<JoinGroupViewModel> viewModelProvider) {
    return new ThermometerDeliveryFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ThermometerDeliveryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
