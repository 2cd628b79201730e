/*
 * Supplies the GroupAuthorizationMonitor binding. It takes an implementation from the provider and
 * passes it through the module method, which returns it unchanged. The factory holds no instance,
 * and each get asks the provider again.
 */
package com.garbevo.features.group.details.model;

import com.garbevo.features.group.details.GroupAuthorizationMonitor;
import com.garbevo.features.group.details.GroupAuthorizationMonitorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupDetailsModule_ProvideAuthorizedActivityFactory implements Factory<GroupAuthorizationMonitor> {
  private final GroupDetailsModule module;
  private final Provider<GroupAuthorizationMonitorImpl> implProvider;

  public GroupDetailsModule_ProvideAuthorizedActivityFactory(
      GroupDetailsModule module, 
      Provider<GroupAuthorizationMonitorImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public GroupAuthorizationMonitor get() {
    // The provider is queried before the module call, so building the Impl, and any failure while
    // doing so, happens inside this get; a null result is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAuthorizedActivity(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; both arguments are stored without checks.
   */
  public static Factory<GroupAuthorizationMonitor> create(
      GroupDetailsModule module, Provider<GroupAuthorizationMonitorImpl> implProvider) {
    return new GroupDetailsModule_ProvideAuthorizedActivityFactory(module, implProvider);
  }
}
