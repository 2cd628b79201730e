/*
 * Supplies the date DateFormat for the edit-entry screens by calling
 * EditEntryModule.provideDateFormat on each get(). Any caching is up to the module, and a null
 * return is rejected with a NullPointerException.
 */
package com.garbevo.features.illness_history.edit.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

public final class EditEntryModule_ProvideDateFormatFactory implements Factory<DateFormat> {
  private final EditEntryModule module;

  public EditEntryModule_ProvideDateFormatFactory(EditEntryModule module) {
    this.module = module;
  }

  @Override
  public DateFormat get() {
    return Preconditions.checkNotNull(
        module.provideDateFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormat> create(EditEntryModule module) {
    return new EditEntryModule_ProvideDateFormatFactory(module);
  }
}
