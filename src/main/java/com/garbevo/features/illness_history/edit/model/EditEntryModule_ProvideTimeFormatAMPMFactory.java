/*
 * Supplies a second DateFormat binding, the AM/PM time format, by calling
 * EditEntryModule.provideTimeFormatAMPM on each get(). It shares the DateFormat type with two
 * sibling factories, so the binding key, not the type, decides which format a consumer receives.
 */
package com.garbevo.features.illness_history.edit.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

public final class EditEntryModule_ProvideTimeFormatAMPMFactory implements Factory<DateFormat> {
  private final EditEntryModule module;

  public EditEntryModule_ProvideTimeFormatAMPMFactory(EditEntryModule module) {
    this.module = module;
  }

  @Override
  public DateFormat get() {
    return Preconditions.checkNotNull(
        module.provideTimeFormatAMPM(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormat> create(EditEntryModule module) {
    return new EditEntryModule_ProvideTimeFormatAMPMFactory(module);
  }
}
