/*
 * Supplies DialogProvider by passing a DialogProviderImpl from its provider to the module's
 * provideDialogProvider, so callers depend on the interface while the module picks what to return.
 */
package com.garbevo.features.partnerships.aetna.members;

import com.garbevo.widget.DialogProvider;
import com.garbevo.widget.DialogProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddMembersModule_ProvideDialogProviderFactory implements Factory<DialogProvider> {
  private final AddMembersModule module;
  private final Provider<DialogProviderImpl> implProvider;

  public AddMembersModule_ProvideDialogProviderFactory(AddMembersModule module, Provider<DialogProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public DialogProvider get() {
    // Null from the module method is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
            module.provideDialogProvider(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogProvider> create(AddMembersModule module, Provider<DialogProviderImpl> implProvider) {
    return new AddMembersModule_ProvideDialogProviderFactory(module, implProvider);
  }
}
