/*
 * Supplies the RemindersViewModel binding. On each get() it obtains a RemindersViewModelImpl from
 * implProvider, passes it to the module's provideFeverTriageViewModel, and returns the result. A
 * null result is turned into an exception.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemindersModule_ProvideFeverTriageViewModelFactory implements Factory<RemindersViewModel> {
  private final RemindersModule module;
  private final Provider<RemindersViewModelImpl> implProvider;

  public RemindersModule_ProvideFeverTriageViewModelFactory(RemindersModule module, Provider<RemindersViewModelImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public RemindersViewModel get() {
    // The implementation is requested first. If provideFeverTriageViewModel then returns null,
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFeverTriageViewModel(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemindersViewModel> create(RemindersModule module, Provider<RemindersViewModelImpl> implProvider) {
    return new RemindersModule_ProvideFeverTriageViewModelFactory(module, implProvider);
  }
}
