/*
 * Creates a FeverTriageViewModelImpl with its no-argument constructor, then lets the held
 * MembersInjector fill its fields before returning it. Each get therefore yields a new instance
 * with its fields injected. The injector must be given at construction or through create, since
 * get has no other source for it.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FeverTriageViewModelImpl_Factory implements Factory<FeverTriageViewModelImpl> {
  private final MembersInjector<FeverTriageViewModelImpl> feverTriageViewModelImplMembersInjector;

  public FeverTriageViewModelImpl_Factory(
      MembersInjector<FeverTriageViewModelImpl> feverTriageViewModelImplMembersInjector) {
    this.feverTriageViewModelImplMembersInjector = feverTriageViewModelImplMembersInjector;
  }

  @Override
  public FeverTriageViewModelImpl get() {
    return MembersInjectors.injectMembers(feverTriageViewModelImplMembersInjector, new FeverTriageViewModelImpl());
  }

  public static Factory<FeverTriageViewModelImpl> create(
      MembersInjector<FeverTriageViewModelImpl> feverTriageViewModelImplMembersInjector) {
    return new FeverTriageViewModelImpl_Factory(feverTriageViewModelImplMembersInjector);
  }
}
