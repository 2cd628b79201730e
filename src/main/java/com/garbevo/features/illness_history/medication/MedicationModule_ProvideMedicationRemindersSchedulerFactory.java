/*
 * Builds a MedicationRemindersScheduler when get is called. It fetches a Context and an
 * AlarmManager from their providers and hands both to
 * MedicationModule.provideMedicationRemindersScheduler, which constructs a
 * MedicationRemindersSchedulerImpl.
 */
package com.garbevo.features.illness_history.medication;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProvideMedicationRemindersSchedulerFactory
    implements Factory<MedicationRemindersScheduler> {
  private final MedicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  public MedicationModule_ProvideMedicationRemindersSchedulerFactory(
      MedicationModule module,
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public MedicationRemindersScheduler get() {
    // The Context is fetched before the AlarmManager, because Java evaluates arguments left to
    // right. A null scheduler from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMedicationRemindersScheduler(
            contextProvider.get(), alarmManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This only stores the module and the providers. The class keeps no cached instance, so each
   * later get builds a new scheduler through the module.
   */
  public static Factory<MedicationRemindersScheduler> create(
      MedicationModule module,
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider) {
    return new MedicationModule_ProvideMedicationRemindersSchedulerFactory(
        module, contextProvider, alarmManagerProvider);
  }
}
