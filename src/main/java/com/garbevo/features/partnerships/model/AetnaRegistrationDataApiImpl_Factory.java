/*
 * Creates an AetnaRegistrationDataApiImpl with its no-argument constructor and runs the stored
 * members injector on it before returning it. No instance is cached, so each get call returns a
 * new object. A Dagger Factory is also a Provider of the same type, so
 * AetnaRegistrationModule_ProvideRegistrationDataApiFactory can take this factory as its
 * implProvider.
 */
package com.garbevo.features.partnerships.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AetnaRegistrationDataApiImpl_Factory implements Factory<AetnaRegistrationDataApiImpl> {
  private final MembersInjector<AetnaRegistrationDataApiImpl> aetnaRegistrationDataApiImplMembersInjector;

  public AetnaRegistrationDataApiImpl_Factory(
      MembersInjector<AetnaRegistrationDataApiImpl> aetnaRegistrationDataApiImplMembersInjector) {
    this.aetnaRegistrationDataApiImplMembersInjector = aetnaRegistrationDataApiImplMembersInjector;
  }

  @Override
  public AetnaRegistrationDataApiImpl get() {
    return MembersInjectors.injectMembers(
        aetnaRegistrationDataApiImplMembersInjector, new AetnaRegistrationDataApiImpl());
  }

  public static Factory<AetnaRegistrationDataApiImpl> create(
      MembersInjector<AetnaRegistrationDataApiImpl> aetnaRegistrationDataApiImplMembersInjector) {
    return new AetnaRegistrationDataApiImpl_Factory(aetnaRegistrationDataApiImplMembersInjector);
  }
}
