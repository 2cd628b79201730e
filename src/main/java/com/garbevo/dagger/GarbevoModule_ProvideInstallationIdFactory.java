/*
 * Supplies the installation UUID by resolving a Context and passing it to
 * GarbevoModule.provideInstallationId on each get(). This factory caches nothing, so whether one
 * UUID is reused depends on the module method or on the binding's scope.
 */
package com.garbevo.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.UUID;

import javax.inject.Provider;

public final class GarbevoModule_ProvideInstallationIdFactory implements Factory<UUID> {
  private final GarbevoModule module;

  private final Provider<Context> contextProvider;

  public GarbevoModule_ProvideInstallationIdFactory(
      GarbevoModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UUID get() {  
    // A null UUID from the module fails here with a NullPointerException rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideInstallationId(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UUID> create(
      GarbevoModule module, Provider<Context> contextProvider) {  
    return new GarbevoModule_ProvideInstallationIdFactory(module, contextProvider);
  }
}
