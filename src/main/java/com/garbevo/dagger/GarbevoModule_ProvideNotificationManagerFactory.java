/*
 * Dagger factory: get() resolves a Context from contextProvider, gives it to
 * GarbevoModule.provideNotificationManager and returns the manager after a null check; create()
 * only wraps the constructor.
 */
package com.garbevo.dagger;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the NotificationManager binding from the Context, fetched only when get() runs.
 */
public final class GarbevoModule_ProvideNotificationManagerFactory
    implements Factory<NotificationManager> {
  private final GarbevoModule module;

  /**
   * Held as a Provider, so no Context is requested while the factory is being constructed.
   */
  private final Provider<Context> contextProvider;

  public GarbevoModule_ProvideNotificationManagerFactory(
      GarbevoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // A null manager throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideNotificationManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(
      GarbevoModule module, Provider<Context> contextProvider) {
    return new GarbevoModule_ProvideNotificationManagerFactory(module, contextProvider);
  }
}
