/*
 * Creates ReminderSchedulerImpl objects for Dagger. It builds each one with the no-argument
 * constructor and then hands it to the stored MembersInjector, which fills its fields before it is
 * returned.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReminderSchedulerImpl_Factory implements Factory<ReminderSchedulerImpl> {
  private final MembersInjector<ReminderSchedulerImpl> reminderSchedulerImplMembersInjector;

  public ReminderSchedulerImpl_Factory(MembersInjector<ReminderSchedulerImpl> reminderSchedulerImplMembersInjector) {
    this.reminderSchedulerImplMembersInjector = reminderSchedulerImplMembersInjector;
  }

  @Override
  public ReminderSchedulerImpl get() {
    // Every get() creates a new ReminderSchedulerImpl. The object is returned only after its
    // members have been injected, so callers never see it with empty fields.
    return MembersInjectors.injectMembers(reminderSchedulerImplMembersInjector, new ReminderSchedulerImpl());
  }

  public static Factory<ReminderSchedulerImpl> create(MembersInjector<ReminderSchedulerImpl> reminderSchedulerImplMembersInjector) {
    return new ReminderSchedulerImpl_Factory(reminderSchedulerImplMembersInjector);
  }
}
