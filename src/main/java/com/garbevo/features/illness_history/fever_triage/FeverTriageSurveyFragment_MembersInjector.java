/*
 * Sets the viewModel field of a FeverTriageSurveyFragment from a FeverTriageViewModel provider
 * held since construction. injectMembers throws NullPointerException for a null fragment.
 * Otherwise it asks the provider again on each call, so whether the fragment gets the same object
 * every time is up to the provider.
 */
package com.garbevo.features.illness_history.fever_triage;

import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeverTriageSurveyFragment_MembersInjector implements MembersInjector<FeverTriageSurveyFragment> {
  private final Provider<FeverTriageViewModel> viewModelProvider;

  public FeverTriageSurveyFragment_MembersInjector(Provider<FeverTriageViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FeverTriageSurveyFragment> create(
      Provider<FeverTriageViewModel> viewModelProvider) {
    return new FeverTriageSurveyFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FeverTriageSurveyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
