/*
 * Dagger's generated injector for IllnessGuidanceFragment asks each Provider for a value in
 * injectMembers and writes it into the matching field. The static methods set one field each, and
 * create builds the same injector as the constructor.
 */
package com.garbevo.features.illness_history.edit;

import com.garbevo.data.DataStore;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the illness page's detail manager and data store.
 */
public final class IllnessGuidanceFragment_MembersInjector implements MembersInjector<IllnessGuidanceFragment> {
  private final Provider<IllnessDetailManager> illnessDetailManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  public IllnessGuidanceFragment_MembersInjector(
      Provider<IllnessDetailManager> illnessDetailManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.illnessDetailManagerProvider = illnessDetailManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<IllnessGuidanceFragment> create(
      Provider<IllnessDetailManager> illnessDetailManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new IllnessGuidanceFragment_MembersInjector(illnessDetailManagerProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(IllnessGuidanceFragment instance) {
    // A null instance fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.illnessDetailManager = illnessDetailManagerProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Sets only the detail manager and leaves the data store as it is.
   */
  public static void injectIllnessDetailManager(IllnessGuidanceFragment instance, Provider<IllnessDetailManager> illnessDetailManagerProvider) {
    instance.illnessDetailManager = illnessDetailManagerProvider.get();
  }

  public static void injectDataStore(IllnessGuidanceFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
