/*
 * Hands the graph the GarbevoApplication returned by GarbevoModule.provideGarbevoApplication; it
 * has no dependencies beyond the module, and create() is just a static route to the constructor.
 */
package com.garbevo.dagger;

import com.garbevo.base.GarbevoApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GarbevoModule_ProvideGarbevoApplicationFactory implements Factory<GarbevoApplication> {
  private final GarbevoModule module;

  public GarbevoModule_ProvideGarbevoApplicationFactory(GarbevoModule module) {  
    this.module = module;
  }

  @Override
  public GarbevoApplication get() {  
    // A null from the module surfaces here as a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGarbevoApplication(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GarbevoApplication> create(GarbevoModule module) {  
    return new GarbevoModule_ProvideGarbevoApplicationFactory(module);
  }
}
