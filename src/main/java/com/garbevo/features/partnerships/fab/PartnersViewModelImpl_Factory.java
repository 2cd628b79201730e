/*
 * Builds a PartnersViewModelImpl with its no-argument constructor and runs the stored members
 * injector on it before returning it. Each get call gives a new instance. Callers only receive an
 * instance after injection, so its fields are already set when they first use it.
 */
package com.garbevo.features.partnerships.fab;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PartnersViewModelImpl_Factory implements Factory<PartnersViewModelImpl> {
  private final MembersInjector<PartnersViewModelImpl> partnersViewModelImplMembersInjector;

  public PartnersViewModelImpl_Factory(
      MembersInjector<PartnersViewModelImpl> partnersViewModelImplMembersInjector) {
    this.partnersViewModelImplMembersInjector = partnersViewModelImplMembersInjector;
  }

  @Override
  public PartnersViewModelImpl get() {
    return MembersInjectors.injectMembers(
        partnersViewModelImplMembersInjector, new PartnersViewModelImpl());
  }

  public static Factory<PartnersViewModelImpl> create(
      MembersInjector<PartnersViewModelImpl> partnersViewModelImplMembersInjector) {
    return new PartnersViewModelImpl_Factory(partnersViewModelImplMembersInjector);
  }
}
