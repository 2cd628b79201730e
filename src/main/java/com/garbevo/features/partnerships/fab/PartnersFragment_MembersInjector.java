/*
 * Dagger field injector for PartnersFragment. It keeps a Provider of PartnersViewModel, and on
 * each injectMembers call it asks that provider for a view model and writes the result into the
 * fragment's viewModel field.
 */
package com.garbevo.features.partnerships.fab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartnersFragment_MembersInjector implements MembersInjector<PartnersFragment> {
  private final Provider<PartnersViewModel> viewModelProvider;

  public PartnersFragment_MembersInjector(Provider<PartnersViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PartnersFragment> create(
      Provider<PartnersViewModel> viewModelProvider) {
    return new PartnersFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PartnersFragment instance) {
    // This check runs before viewModelProvider.get(), so a null fragment fails without requesting
    // a view model.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
