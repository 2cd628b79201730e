/*
 * Supplies the TextLinker from GarbevoModule.provideTextlinker, which takes no arguments, so this
 * factory needs only the module instance.
 */
package com.garbevo.dagger;

import com.garbevo.features.thermometer.temp_taking.model.TextLinker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GarbevoModule_ProvideTextlinkerFactory implements Factory<TextLinker> {
  private final GarbevoModule module;

  public GarbevoModule_ProvideTextlinkerFactory(GarbevoModule module) {  
    this.module = module;
  }

  @Override
  public TextLinker get() {  
    // A null from the module becomes a NullPointerException at this point, with the message below.
    return Preconditions.checkNotNull(
        module.provideTextlinker(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextLinker> create(GarbevoModule module) {  
    return new GarbevoModule_ProvideTextlinkerFactory(module);
  }
}
