/*
 * Builds the day DateFormat on request: it fetches a Context from the provider and hands it to the
 * module, which creates a SimpleDateFormat from a string resource. The factory keeps no instance
 * between calls.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

public final class GroupDetailsModule_ProvideDateFormatForDayFactory implements Factory<DateFormat> {
  private final GroupDetailsModule module;
  private final Provider<Context> contextProvider;

  public GroupDetailsModule_ProvideDateFormatForDayFactory(
      GroupDetailsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormat get() {
    // Context is fetched on every call, and a null format is rejected because the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideDateFormatForDay(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; neither argument is checked.
   */
  public static Factory<DateFormat> create(
      GroupDetailsModule module, Provider<Context> contextProvider) {
    return new GroupDetailsModule_ProvideDateFormatForDayFactory(module, contextProvider);
  }
}
