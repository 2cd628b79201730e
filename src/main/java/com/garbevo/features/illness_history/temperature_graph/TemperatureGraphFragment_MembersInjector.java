/*
 * Fills a TemperatureGraphFragment's picasso and dataStore fields from two providers held since
 * construction. Dagger reaches this class through create and injectMembers; the static inject
 * methods each set one field. injectMembers calls each provider's get once per injection and sets
 * both fields together. That ordering is what TemperatureGraphFragment's onCreate relies on before
 * onViewCreated reads dataStore.
 */
package com.garbevo.features.illness_history.temperature_graph;

import com.garbevo.data.DataStore;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the graph screen's Picasso and data store.
 */
public final class TemperatureGraphFragment_MembersInjector implements MembersInjector<TemperatureGraphFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<DataStore> dataStoreProvider;

  public TemperatureGraphFragment_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<DataStore> dataStoreProvider) {
    this.picassoProvider = picassoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<TemperatureGraphFragment> create(
      Provider<Picasso> picassoProvider,
      Provider<DataStore> dataStoreProvider) {
    return new TemperatureGraphFragment_MembersInjector(picassoProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(TemperatureGraphFragment instance) {
    // Failing here names the problem before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Neither static inject method checks instance for null, unlike injectMembers; a null instance
   * fails on the field write.
   */
  public static void injectPicasso(TemperatureGraphFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectDataStore(TemperatureGraphFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
