/*
 * On each get call, passes an AetnaRegistrationDataApiImpl from implProvider to
 * AetnaRegistrationModule.provideRegistrationDataApi, and throws NullPointerException if the
 * module returns null. Both this class and AetnaRegistrationViewModelImpl_MembersInjector deal in
 * a Provider of AetnaRegistrationDataApi. This factory can therefore serve as that injector's
 * dataApiProvider.
 */
package com.garbevo.features.partnerships.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AetnaRegistrationModule_ProvideRegistrationDataApiFactory implements Factory<AetnaRegistrationDataApi> {
  private final AetnaRegistrationModule module;

  private final Provider<AetnaRegistrationDataApiImpl> implProvider;

  public AetnaRegistrationModule_ProvideRegistrationDataApiFactory(AetnaRegistrationModule module,
      Provider<AetnaRegistrationDataApiImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AetnaRegistrationDataApi get() {
    return Preconditions.checkNotNull(module.provideRegistrationDataApi(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AetnaRegistrationDataApi> create(AetnaRegistrationModule module,
      Provider<AetnaRegistrationDataApiImpl> implProvider) {
    return new AetnaRegistrationModule_ProvideRegistrationDataApiFactory(module, implProvider);
  }
}
