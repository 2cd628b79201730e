/*
 * Creates RemindersViewModelImpl objects for Dagger. It calls the no-argument constructor and then
 * runs the stored MembersInjector on the new object before returning it.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RemindersViewModelImpl_Factory implements Factory<RemindersViewModelImpl> {
  private final MembersInjector<RemindersViewModelImpl> remindersViewModelImplMembersInjector;

  public RemindersViewModelImpl_Factory(MembersInjector<RemindersViewModelImpl> remindersViewModelImplMembersInjector) {
    this.remindersViewModelImplMembersInjector = remindersViewModelImplMembersInjector;
  }

  @Override
  public RemindersViewModelImpl get() {
    // A new view model is made on each get(). Injection finishes before the object leaves this
    // method, so its injected fields are set on return.
    return MembersInjectors.injectMembers(remindersViewModelImplMembersInjector, new RemindersViewModelImpl());
  }

  public static Factory<RemindersViewModelImpl> create(MembersInjector<RemindersViewModelImpl> remindersViewModelImplMembersInjector) {
    return new RemindersViewModelImpl_Factory(remindersViewModelImplMembersInjector);
  }
}
