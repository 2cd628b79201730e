/*
 * Provides the long date format for illness history. Each get resolves a Context and lets the
 * module build a new SimpleDateFormat from a resource pattern, so every call yields a separate
 * instance. create pairs a module with a context provider.
 */
package com.garbevo.features.illness_history.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

public final class IllnessHistoryModule_ProvideIllnessHistoryLongDateFormatFactory
    implements Factory<DateFormat> {
  private final IllnessHistoryModule module;

  private final Provider<Context> contextProvider;

  public IllnessHistoryModule_ProvideIllnessHistoryLongDateFormatFactory(
      IllnessHistoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormat get() {
    return Preconditions.checkNotNull(
        module.provideIllnessHistoryLongDateFormat(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormat> create(IllnessHistoryModule module,
      Provider<Context> contextProvider) {
    return new IllnessHistoryModule_ProvideIllnessHistoryLongDateFormatFactory(module, contextProvider);
  }
}
