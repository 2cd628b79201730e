/*
 * Dagger factory that builds a BleReadoutErrorViewModel by handing a Context and a TextLinker from
 * their providers to BleReadoutErrorModule.provideErrorViewModel.
 */
package com.garbevo.features.thermometer.temp_taking.model;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleReadoutErrorModule_ProvideErrorViewModelFactory implements Factory<BleReadoutErrorViewModel> {
  private final BleReadoutErrorModule module;
  private final Provider<Context> contextProvider;
  private final Provider<TextLinker> textLinkerProvider;

  public BleReadoutErrorModule_ProvideErrorViewModelFactory(BleReadoutErrorModule module, Provider<Context> contextProvider, Provider<TextLinker> textLinkerProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.textLinkerProvider = textLinkerProvider;
  }

  @Override
  public BleReadoutErrorViewModel get() {  
    // Each get() pulls fresh values from both providers and calls the module again; a null result
    // is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideErrorViewModel(contextProvider.get(), textLinkerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for component code; it wraps the three arguments in a new factory.
   */
  public static Factory<BleReadoutErrorViewModel> create(BleReadoutErrorModule module, Provider<Context> contextProvider, Provider<TextLinker> textLinkerProvider) {  
    return new BleReadoutErrorModule_ProvideErrorViewModelFactory(module, contextProvider, textLinkerProvider);
  }
}
