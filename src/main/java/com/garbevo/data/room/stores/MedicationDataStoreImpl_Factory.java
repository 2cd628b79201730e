/*
 * Gives Dagger a way to build MedicationDataStoreImpl. The factory holds the medication database
 * provider and, on every get(), builds a new store around whatever database that provider returns.
 */
package com.garbevo.data.room.stores;

import com.garbevo.data.room.db.MedicationDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationDataStoreImpl_Factory implements Factory<MedicationDataStoreImpl> {
  private final Provider<MedicationDatabase> medicationDatabaseProvider;

  public MedicationDataStoreImpl_Factory(
      Provider<MedicationDatabase> medicationDatabaseProvider) {
    this.medicationDatabaseProvider = medicationDatabaseProvider;
  }

  @Override
  public MedicationDataStoreImpl get() {
    return new MedicationDataStoreImpl(medicationDatabaseProvider.get());
  }

  public static Factory<MedicationDataStoreImpl> create(
      Provider<MedicationDatabase> medicationDatabaseProvider) {
    // Only wraps the provider; the database is not touched until get() is invoked.
    return new MedicationDataStoreImpl_Factory(medicationDatabaseProvider);
  }
}
