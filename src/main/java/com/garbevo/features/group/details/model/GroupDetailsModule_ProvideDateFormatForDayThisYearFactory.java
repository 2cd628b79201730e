/*
 * Builds the this-year DateFormat on request: it fetches a Context from the provider and passes it
 * to the module, which reads the this-year pattern resource. The factory itself caches nothing
 * between calls.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

public final class GroupDetailsModule_ProvideDateFormatForDayThisYearFactory
    implements Factory<DateFormat> {
  private final GroupDetailsModule module;
  private final Provider<Context> contextProvider;

  public GroupDetailsModule_ProvideDateFormatForDayThisYearFactory(
      GroupDetailsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormat get() {
    // Each call builds a new SimpleDateFormat through the module; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDateFormatForDayThisYear(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; neither argument is checked.
   */
  public static Factory<DateFormat> create(
      GroupDetailsModule module, Provider<Context> contextProvider) {
    return new GroupDetailsModule_ProvideDateFormatForDayThisYearFactory(module, contextProvider);
  }
}
