/*
 * Produces the FeverTriageViewModel on every get call. It gets a FeverTriageViewModelImpl from its
 * provider and passes it through the module's provideViewModel$garbevoApp_release method.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeverTriageModule_ProvideViewModel$garbevoApp_releaseFactory implements Factory<FeverTriageViewModel> {
  private final FeverTriageModule module;

  private final Provider<FeverTriageViewModelImpl> viewModelProvider;

  public FeverTriageModule_ProvideViewModel$garbevoApp_releaseFactory(FeverTriageModule module,
      Provider<FeverTriageViewModelImpl> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public FeverTriageViewModel get() {
    // checkNotNull turns a null result from the module into a NullPointerException with the given
    // message, so users of FeverTriageViewModel never receive null from this factory.
    return Preconditions.checkNotNull(
        module.provideViewModel$garbevoApp_release(viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeverTriageViewModel> create(FeverTriageModule module,
      Provider<FeverTriageViewModelImpl> viewModelProvider) {
    return new FeverTriageModule_ProvideViewModel$garbevoApp_releaseFactory(module, viewModelProvider);
  }
}
