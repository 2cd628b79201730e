/*
 * Builds a CalibrationParamsDataStoreImpl whenever Dagger asks for one. The factory keeps only the
 * database provider, and each get() pulls a database from that provider and passes it to a newly
 * constructed store.
 */
package com.garbevo.data.room.stores;

import com.garbevo.data.room.db.CalibrationParamsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalibrationParamsDataStoreImpl_Factory implements Factory<CalibrationParamsDataStoreImpl> {
  private final Provider<CalibrationParamsDatabase> databaseProvider;

  public CalibrationParamsDataStoreImpl_Factory(Provider<CalibrationParamsDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CalibrationParamsDataStoreImpl get() {
    return new CalibrationParamsDataStoreImpl(databaseProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; no database is looked up until get() runs.
   */
  public static Factory<CalibrationParamsDataStoreImpl> create(Provider<CalibrationParamsDatabase> databaseProvider) {
    return new CalibrationParamsDataStoreImpl_Factory(databaseProvider);
  }
}
