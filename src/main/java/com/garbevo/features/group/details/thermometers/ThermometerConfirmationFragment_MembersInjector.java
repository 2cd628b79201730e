/*
 * Injects the fragment's single viewModel field, either through injectMembers or through the
 * static injectViewModel, which skips the null check. Whether the fragment and its activity end up
 * with the same view model depends on how the binding is scoped, not on this class.
 */
package com.garbevo.features.group.details.thermometers;

import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ThermometerConfirmationFragment.viewModel with the view model the thermometer management graph shares.
 */
public final class ThermometerConfirmationFragment_MembersInjector implements MembersInjector<ThermometerConfirmationFragment> {
  private final Provider<ThermometerManagementViewModel> viewModelProvider;

  public ThermometerConfirmationFragment_MembersInjector(Provider<ThermometerManagementViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ThermometerConfirmationFragment> create(
      Provider<ThermometerManagementViewModel> viewModelProvider) {
    return new ThermometerConfirmationFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ThermometerConfirmationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }

  /**
   * Lets the field be set without building an injector; a null instance fails on the assignment
   * itself, without the explicit message used above.
   */
  public static void injectViewModel(
      ThermometerConfirmationFragment instance, Provider<ThermometerManagementViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }
}
