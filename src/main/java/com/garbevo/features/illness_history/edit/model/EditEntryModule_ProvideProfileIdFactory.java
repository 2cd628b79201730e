/*
 * Supplies the profile id from EditEntryModule.provideProfileId on each get().
 */
package com.garbevo.features.illness_history.edit.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditEntryModule_ProvideProfileIdFactory implements Factory<Long> {
  private final EditEntryModule module;

  public EditEntryModule_ProvideProfileIdFactory(EditEntryModule module) {
    this.module = module;
  }

  /**
   * Unlike the entry id, the profile id must be present, so a null here throws a
   * NullPointerException.
   */
  @Override
  public Long get() {
    return Preconditions.checkNotNull(
        module.provideProfileId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(EditEntryModule module) {
    return new EditEntryModule_ProvideProfileIdFactory(module);
  }
}
