/*
 * Supplies an AetnaRegistrationViewModel by passing an AetnaRegistrationViewModelImpl from
 * implProvider into AetnaRegistrationModule.provideAetnaRegistrationViewModel. The module method
 * decides what is returned. This class only asks for a fresh impl on each get and rejects a null
 * result with a NullPointerException.
 */
package com.garbevo.features.partnerships.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AetnaRegistrationModule_ProvideAetnaRegistrationViewModelFactory implements Factory<AetnaRegistrationViewModel> {
  private final AetnaRegistrationModule module;

  private final Provider<AetnaRegistrationViewModelImpl> implProvider;

  public AetnaRegistrationModule_ProvideAetnaRegistrationViewModelFactory(
      AetnaRegistrationModule module,
      Provider<AetnaRegistrationViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AetnaRegistrationViewModel get() {
    // The impl is requested before the module method runs, so any failure while building it
    // surfaces here first.
    return Preconditions.checkNotNull(module.provideAetnaRegistrationViewModel(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AetnaRegistrationViewModel> create(AetnaRegistrationModule module,
      Provider<AetnaRegistrationViewModelImpl> implProvider) {
    return new AetnaRegistrationModule_ProvideAetnaRegistrationViewModelFactory(module, implProvider);
  }
}
