/*
 * Builds a LocationKeeper from a Context and an AppPermissionChecker. Each is resolved from its
 * own provider inside get() and passed, in that order, to GarbevoModule.provideLocationKeeper. The
 * result is null-checked before it is returned, and since the factory holds no instance, each
 * get() calls the module method again.
 */
package com.garbevo.dagger;

import android.content.Context;

import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.utils.LocationKeeper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideLocationKeeperFactory implements Factory<LocationKeeper> {
  private final GarbevoModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<AppPermissionChecker> permissionCheckerProvider;

  public GarbevoModule_ProvideLocationKeeperFactory(GarbevoModule module, Provider<Context> ctxProvider, Provider<AppPermissionChecker> permissionCheckerProvider) {  
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public LocationKeeper get() {  
    // Both providers are queried left to right before the module method runs, so a failure while
    // building either dependency also surfaces from this call.
    return Preconditions.checkNotNull(
        module.provideLocationKeeper(ctxProvider.get(), permissionCheckerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationKeeper> create(GarbevoModule module, Provider<Context> ctxProvider, Provider<AppPermissionChecker> permissionCheckerProvider) {  
    return new GarbevoModule_ProvideLocationKeeperFactory(module, ctxProvider, permissionCheckerProvider);
  }
}
