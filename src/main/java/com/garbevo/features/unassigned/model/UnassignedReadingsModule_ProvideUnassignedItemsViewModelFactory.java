/*
 * Dagger factory for the module's view model method. Each get pulls a Context and a DataStore from
 * their providers and calls provideUnassignedItemsViewModel. A null result is rejected with a
 * NullPointerException carrying the shown message. create builds the factory from the module and
 * both providers.
 */
package com.garbevo.features.unassigned.model;

import android.content.Context;

import com.garbevo.data.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnassignedReadingsModule_ProvideUnassignedItemsViewModelFactory
    implements Factory<UnassignedItemsViewModel> {
  private final UnassignedReadingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DataStore> dataStoreProvider;

  public UnassignedReadingsModule_ProvideUnassignedItemsViewModelFactory(
      UnassignedReadingsModule module,
      Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Does no caching itself: each call builds a new view model.
   */
  @Override
  public UnassignedItemsViewModel get() {
    return Preconditions.checkNotNull(
        module.provideUnassignedItemsViewModel(contextProvider.get(), dataStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnassignedItemsViewModel> create(
      UnassignedReadingsModule module,
      Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider) {
    return new UnassignedReadingsModule_ProvideUnassignedItemsViewModelFactory(
        module, contextProvider, dataStoreProvider);
  }
}
