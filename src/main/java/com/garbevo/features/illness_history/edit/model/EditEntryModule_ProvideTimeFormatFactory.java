/*
 * Supplies the plain time DateFormat by calling EditEntryModule.provideTimeFormat on each get(). A
 * null from the module throws, and the date and AM/PM formats come from separate factories of the
 * same type.
 */
package com.garbevo.features.illness_history.edit.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

public final class EditEntryModule_ProvideTimeFormatFactory implements Factory<DateFormat> {
  private final EditEntryModule module;

  public EditEntryModule_ProvideTimeFormatFactory(EditEntryModule module) {
    this.module = module;
  }

  @Override
  public DateFormat get() {
    return Preconditions.checkNotNull(
        module.provideTimeFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormat> create(EditEntryModule module) {
    return new EditEntryModule_ProvideTimeFormatFactory(module);
  }
}
