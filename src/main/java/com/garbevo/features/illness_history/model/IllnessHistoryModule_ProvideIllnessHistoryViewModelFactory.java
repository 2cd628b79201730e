/*
 * Provides IllnessHistoryViewModel by taking an IllnessHistoryViewModelImpl from its provider and
 * passing it through the module, which returns it unchanged. Whatever lifetime the
 * implementation's provider gives therefore also applies to the interface. A null implementation
 * is rejected, and create pairs a module with the implementation provider.
 */
package com.garbevo.features.illness_history.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IllnessHistoryModule_ProvideIllnessHistoryViewModelFactory
    implements Factory<IllnessHistoryViewModel> {
  private final IllnessHistoryModule module;

  private final Provider<IllnessHistoryViewModelImpl> implProvider;

  public IllnessHistoryModule_ProvideIllnessHistoryViewModelFactory(IllnessHistoryModule module,
      Provider<IllnessHistoryViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public IllnessHistoryViewModel get() {
    return Preconditions.checkNotNull(module.provideIllnessHistoryViewModel(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IllnessHistoryViewModel> create(IllnessHistoryModule module,
      Provider<IllnessHistoryViewModelImpl> implProvider) {
    return new IllnessHistoryModule_ProvideIllnessHistoryViewModelFactory(module, implProvider);
  }
}
