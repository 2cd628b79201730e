/*
 * Produces IllnessHistoryViewModelImpl instances for injection: each get call creates a new
 * instance and passes it through the stored members injector, so no instance is shared between
 * calls.
 */
package com.garbevo.features.illness_history.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class IllnessHistoryViewModelImpl_Factory implements Factory<IllnessHistoryViewModelImpl> {
  private final MembersInjector<IllnessHistoryViewModelImpl>
      illnessHistoryViewModelImplMembersInjector;

  public IllnessHistoryViewModelImpl_Factory(
      MembersInjector<IllnessHistoryViewModelImpl> illnessHistoryViewModelImplMembersInjector) {
    this.illnessHistoryViewModelImplMembersInjector =
        illnessHistoryViewModelImplMembersInjector;
  }

  @Override
  public IllnessHistoryViewModelImpl get() {
    // The constructor only creates the update subject; every injected field is set by the members
    // injector before the instance is returned.
    return MembersInjectors.injectMembers(
        illnessHistoryViewModelImplMembersInjector, new IllnessHistoryViewModelImpl());
  }

  public static Factory<IllnessHistoryViewModelImpl> create(
      MembersInjector<IllnessHistoryViewModelImpl> illnessHistoryViewModelImplMembersInjector) {
    return new IllnessHistoryViewModelImpl_Factory(illnessHistoryViewModelImplMembersInjector);
  }
}
