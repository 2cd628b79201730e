/*
 * Creates ThermometerManagementViewModelImpl instances for the graph: get() calls the no-argument
 * constructor and then runs the members injector on the new object, so its injected fields are set
 * before anyone receives it.
 */
package com.garbevo.features.group.details.thermometers.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds the thermometer management view model with its no-argument constructor, then injects its
 * fields.
 */
public final class ThermometerManagementViewModelImpl_Factory
    implements Factory<ThermometerManagementViewModelImpl> {
  private final MembersInjector<ThermometerManagementViewModelImpl>
      thermometerManagementViewModelImplMembersInjector;

  public ThermometerManagementViewModelImpl_Factory(
      MembersInjector<ThermometerManagementViewModelImpl>
          thermometerManagementViewModelImplMembersInjector) {
    this.thermometerManagementViewModelImplMembersInjector =
        thermometerManagementViewModelImplMembersInjector;
  }

  @Override
  public ThermometerManagementViewModelImpl get() {
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance, so every get() yields a new, fully injected object.
    return MembersInjectors.injectMembers(
        thermometerManagementViewModelImplMembersInjector, new ThermometerManagementViewModelImpl());
  }

  public static Factory<ThermometerManagementViewModelImpl> create(
      MembersInjector<ThermometerManagementViewModelImpl>
          thermometerManagementViewModelImplMembersInjector) {
    return new ThermometerManagementViewModelImpl_Factory(
        thermometerManagementViewModelImplMembersInjector);
  }
}
