/*
 * Sets the viewModel field of a FeverTriageWizardFragment from the FeverTriageViewModel provider
 * given at construction or through create. A null fragment gets a NullPointerException. Every
 * other call asks the provider afresh, so whether fragments share one view model is decided by the
 * provider.
 */
package com.garbevo.features.illness_history.fever_triage;

import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeverTriageWizardFragment_MembersInjector implements MembersInjector<FeverTriageWizardFragment> {
  private final Provider<FeverTriageViewModel> viewModelProvider;

  public FeverTriageWizardFragment_MembersInjector(Provider<FeverTriageViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FeverTriageWizardFragment> create(
      Provider<FeverTriageViewModel> viewModelProvider) {
    return new FeverTriageWizardFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FeverTriageWizardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
