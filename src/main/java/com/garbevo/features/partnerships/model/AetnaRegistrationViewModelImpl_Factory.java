/*
 * Creates an AetnaRegistrationViewModelImpl with its no-argument constructor, runs the stored
 * members injector on it, and returns the injected object. Each get call gives a new instance and
 * so triggers a fresh round of provider lookups inside the injector. This factory can feed the
 * implProvider of AetnaRegistrationModule_ProvideAetnaRegistrationViewModelFactory.
 */
package com.garbevo.features.partnerships.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AetnaRegistrationViewModelImpl_Factory implements Factory<AetnaRegistrationViewModelImpl> {
  private final MembersInjector<AetnaRegistrationViewModelImpl> aetnaRegistrationViewModelImplMembersInjector;

  public AetnaRegistrationViewModelImpl_Factory(
      MembersInjector<AetnaRegistrationViewModelImpl> aetnaRegistrationViewModelImplMembersInjector) {
    this.aetnaRegistrationViewModelImplMembersInjector = aetnaRegistrationViewModelImplMembersInjector;
  }

  @Override
  public AetnaRegistrationViewModelImpl get() {
    return MembersInjectors.injectMembers(
        aetnaRegistrationViewModelImplMembersInjector, new AetnaRegistrationViewModelImpl());
  }

  public static Factory<AetnaRegistrationViewModelImpl> create(
      MembersInjector<AetnaRegistrationViewModelImpl>
          aetnaRegistrationViewModelImplMembersInjector) {
    return new AetnaRegistrationViewModelImpl_Factory(aetnaRegistrationViewModelImplMembersInjector);
  }
}
