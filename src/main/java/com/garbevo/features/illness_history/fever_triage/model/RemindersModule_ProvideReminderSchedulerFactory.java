/*
 * Supplies the ReminderScheduler binding. It takes a ReminderSchedulerImpl from implProvider and
 * returns whatever the module's provideReminderScheduler makes of it, refusing a null result.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemindersModule_ProvideReminderSchedulerFactory implements Factory<ReminderScheduler> {
  private final RemindersModule module;
  private final Provider<ReminderSchedulerImpl> implProvider;

  public RemindersModule_ProvideReminderSchedulerFactory(RemindersModule module, Provider<ReminderSchedulerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ReminderScheduler get() {
    // implProvider.get() runs on every call. A null from provideReminderScheduler throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideReminderScheduler(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReminderScheduler> create(RemindersModule module, Provider<ReminderSchedulerImpl> implProvider) {
    return new RemindersModule_ProvideReminderSchedulerFactory(module, implProvider);
  }
}
