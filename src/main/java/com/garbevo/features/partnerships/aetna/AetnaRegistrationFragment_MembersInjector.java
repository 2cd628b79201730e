/*
 * Injects a registration fragment's view model and dialog helper from two Dagger providers when
 * injectMembers is called.
 */
package com.garbevo.features.partnerships.aetna;

import com.garbevo.features.partnerships.model.AetnaRegistrationViewModel;
import com.garbevo.widget.DialogProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AetnaRegistrationFragment_MembersInjector implements MembersInjector<AetnaRegistrationFragment> {
  private final Provider<AetnaRegistrationViewModel> viewModelProvider;

  /**
   * Despite its name, this field is the Provider of a DialogProvider, not the dialog helper
   * itself.
   */
  private final Provider<DialogProvider> dialogProvider;

  public AetnaRegistrationFragment_MembersInjector(
      Provider<AetnaRegistrationViewModel> viewModelProvider,
      Provider<DialogProvider> dialogProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<AetnaRegistrationFragment> create(
      Provider<AetnaRegistrationViewModel> viewModelProvider,
      Provider<DialogProvider> dialogProvider) {
    return new AetnaRegistrationFragment_MembersInjector(viewModelProvider, dialogProvider);
  }

  @Override
  public void injectMembers(AetnaRegistrationFragment instance) {
    // A null fragment throws before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
    // get() here yields the DialogProvider that fills the fragment field of the same name, after
    // the view model is set.
    instance.dialogProvider = dialogProvider.get();
  }
}
