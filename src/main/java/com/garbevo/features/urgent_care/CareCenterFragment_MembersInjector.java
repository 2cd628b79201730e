/*
 * Injects the one viewModelFactory field of a CareCenterFragment. The provider is stored by create
 * or the constructor, and each injectMembers call rejects a null fragment and then assigns a fresh
 * get() result.
 */
package com.garbevo.features.urgent_care;

import com.garbevo.features.urgent_care.model.CareCenterViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CareCenterFragment_MembersInjector implements MembersInjector<CareCenterFragment> {
  private final Provider<CareCenterViewModelFactory> viewModelFactoryProvider;

  public CareCenterFragment_MembersInjector(
      Provider<CareCenterViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CareCenterFragment> create(
      Provider<CareCenterViewModelFactory> viewModelFactoryProvider) {
    return new CareCenterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CareCenterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment means the field must stay non-private in CareCenterFragment.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
