/*
 * Supplies the entry id from EditEntryModule.provideEntryId on each get().
 */
package com.garbevo.features.illness_history.edit.model;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class EditEntryModule_ProvideEntryIdFactory implements Factory<Long> {
  private final EditEntryModule module;

  public EditEntryModule_ProvideEntryIdFactory(EditEntryModule module) {
    this.module = module;
  }

  /**
   * This is the only provider here with no null check, so a null entry id reaches whatever field
   * it is injected into.
   */
  @Override
  @Nullable
  public Long get() {
    return module.provideEntryId();
  }

  public static Factory<Long> create(EditEntryModule module) {
    return new EditEntryModule_ProvideEntryIdFactory(module);
  }
}
