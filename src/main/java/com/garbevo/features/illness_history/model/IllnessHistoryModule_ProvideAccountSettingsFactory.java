/*
 * Provides AccountSettings to the graph by asking the module, which returns the shared instance.
 * get throws a NullPointerException with the given message if that result is null, and create
 * builds a factory for a module.
 */
package com.garbevo.features.illness_history.model;

import com.garbevo.data.AccountSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IllnessHistoryModule_ProvideAccountSettingsFactory
    implements Factory<AccountSettings> {
  private final IllnessHistoryModule module;

  public IllnessHistoryModule_ProvideAccountSettingsFactory(IllnessHistoryModule module) {
    this.module = module;
  }

  @Override
  public AccountSettings get() {
    return Preconditions.checkNotNull(
        module.provideAccountSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountSettings> create(IllnessHistoryModule module) {
    return new IllnessHistoryModule_ProvideAccountSettingsFactory(module);
  }
}
