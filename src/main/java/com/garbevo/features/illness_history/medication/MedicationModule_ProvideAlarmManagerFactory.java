/*
 * Builds the AlarmManager on demand. It takes the current Context from its provider and passes it
 * to MedicationModule.provideAlarmManager.
 */
package com.garbevo.features.illness_history.medication;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final MedicationModule module;

  private final Provider<Context> contextProvider;

  public MedicationModule_ProvideAlarmManagerFactory(
      MedicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of returning null to the caller.
    return Preconditions.checkNotNull(
        module.provideAlarmManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores its arguments. Nothing is built until get is called, and each get calls the
   * module again.
   */
  public static Factory<AlarmManager> create(
      MedicationModule module, Provider<Context> contextProvider) {
    return new MedicationModule_ProvideAlarmManagerFactory(module, contextProvider);
  }
}
