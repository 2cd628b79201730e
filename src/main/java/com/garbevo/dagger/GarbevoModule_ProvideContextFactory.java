/*
 * Dagger factory whose get() returns GarbevoModule.provideContext() after a null check; create()
 * only wraps the constructor.
 */
package com.garbevo.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no dependencies, so the module alone supplies the application context.
 */
public final class GarbevoModule_ProvideContextFactory implements Factory<Context> {
  private final GarbevoModule module;

  public GarbevoModule_ProvideContextFactory(GarbevoModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null Context throws NullPointerException with this message instead of reaching the graph.
    return Preconditions.checkNotNull(
        module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(GarbevoModule module) {
    return new GarbevoModule_ProvideContextFactory(module);
  }
}
