/*
 * Supplies the thermometer management view model to the injection graph by asking implProvider for
 * an implementation and passing it through the module's provides method, which decides what is
 * returned under the interface type.
 */
package com.garbevo.features.group.details.thermometers.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands the module the implementation from implProvider and returns it as the view model
 * interface; the component scopes the result.
 */
public final class ThermometerManagementModule_ProvideThermometerManagementViewModelFactory
    implements Factory<ThermometerManagementViewModel> {
  private final ThermometerManagementModule module;

  private final Provider<ThermometerManagementViewModelImpl> implProvider;

  public ThermometerManagementModule_ProvideThermometerManagementViewModelFactory(
      ThermometerManagementModule module, Provider<ThermometerManagementViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ThermometerManagementViewModel get() {
    // Each get() first asks implProvider for an implementation, then hands it to the module; a
    // null result from the module throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideThermometerManagementViewModel(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThermometerManagementViewModel> create(
      ThermometerManagementModule module, Provider<ThermometerManagementViewModelImpl> implProvider) {
    return new ThermometerManagementModule_ProvideThermometerManagementViewModelFactory(
        module, implProvider);
  }
}
