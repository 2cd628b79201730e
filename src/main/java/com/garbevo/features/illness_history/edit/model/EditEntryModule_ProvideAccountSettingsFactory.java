/*
 * Supplies AccountSettings to the edit-entry screens by calling
 * EditEntryModule.provideAccountSettings on every get(), with no caching of its own. A null from
 * the module becomes a NullPointerException carrying the message below.
 */
package com.garbevo.features.illness_history.edit.model;

import com.garbevo.data.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditEntryModule_ProvideAccountSettingsFactory
    implements Factory<AccountSettings> {
  /**
   * Every binding comes from this one module instance, so its state decides what each get()
   * returns.
   */
  private final EditEntryModule module;

  public EditEntryModule_ProvideAccountSettingsFactory(EditEntryModule module) {
    this.module = module;
  }

  @Override
  public AccountSettings get() {
    return Preconditions.checkNotNull(
        module.provideAccountSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountSettings> create(EditEntryModule module) {
    return new EditEntryModule_ProvideAccountSettingsFactory(module);
  }
}
