/*
 * Supplies a PartnersViewModel by taking a PartnersViewModelImpl from implProvider and passing it
 * through PartnersModule.providePartnersServicesViewModel. Each get call asks implProvider and the
 * module again. If the module returns null, get throws a NullPointerException with the given
 * message.
 */
package com.garbevo.features.partnerships.fab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnersModule_ProvidePartnersServicesViewModelFactory implements Factory<PartnersViewModel> {
  private final PartnersModule module;

  private final Provider<PartnersViewModelImpl> implProvider;

  public PartnersModule_ProvidePartnersServicesViewModelFactory(PartnersModule module,
      Provider<PartnersViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PartnersViewModel get() {
    return Preconditions.checkNotNull(module.providePartnersServicesViewModel(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but types the result as the Factory interface.
   */
  public static Factory<PartnersViewModel> create(PartnersModule module,
      Provider<PartnersViewModelImpl> implProvider) {
    return new PartnersModule_ProvidePartnersServicesViewModelFactory(module, implProvider);
  }
}
