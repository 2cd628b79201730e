/*
 * Sets ThermometerManagementFragment.viewModel from a single provider: injectMembers checks for
 * null first, while the static injectViewModel assigns without that check. The fragment receives
 * the same view model type as the activity and the confirmation fragment; whether they share an
 * instance depends on the binding's scope.
 */
package com.garbevo.features.group.details.thermometers;

import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ThermometerManagementFragment.viewModel with the view model the thermometer management graph shares.
 */
public final class ThermometerManagementFragment_MembersInjector implements MembersInjector<ThermometerManagementFragment> {
  private final Provider<ThermometerManagementViewModel> viewModelProvider;

  public ThermometerManagementFragment_MembersInjector(Provider<ThermometerManagementViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ThermometerManagementFragment> create(
      Provider<ThermometerManagementViewModel> viewModelProvider) {
    return new ThermometerManagementFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ThermometerManagementFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }

  /**
   * Sets the field without an injector instance; because there is no null check, a null fragment
   * fails on the assignment itself.
   */
  public static void injectViewModel(
      ThermometerManagementFragment instance, Provider<ThermometerManagementViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }
}
