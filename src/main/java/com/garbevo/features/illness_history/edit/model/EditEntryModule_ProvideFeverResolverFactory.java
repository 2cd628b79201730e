/*
 * Supplies the FeverResolver used by the reading-entry view model, asking EditEntryModule on each
 * get(). A null result is rejected with a NullPointerException, so every reading view model either
 * gets a resolver or fails to build.
 */
package com.garbevo.features.illness_history.edit.model;

import com.garbevo.features.fever_guidance.FeverResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditEntryModule_ProvideFeverResolverFactory implements Factory<FeverResolver> {
  private final EditEntryModule module;

  public EditEntryModule_ProvideFeverResolverFactory(EditEntryModule module) {
    this.module = module;
  }

  @Override
  public FeverResolver get() {
    return Preconditions.checkNotNull(
        module.provideFeverResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeverResolver> create(EditEntryModule module) {
    return new EditEntryModule_ProvideFeverResolverFactory(module);
  }
}
