/*
 * Sets AssignBleReadingsFragment's two injected fields from the providers it was built with;
 * injectMembers sets both, and the static methods set one each.
 */
package com.garbevo.features.unassigned;

import com.garbevo.data.DataStore;
import com.garbevo.features.unassigned.model.UnassignedItemsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignBleReadingsFragment_MembersInjector
    implements MembersInjector<AssignBleReadingsFragment> {
  private final Provider<UnassignedItemsViewModel> viewModelProvider;

  private final Provider<DataStore> dataStoreProvider;

  public AssignBleReadingsFragment_MembersInjector(
      Provider<UnassignedItemsViewModel> viewModelProvider, Provider<DataStore> dataStoreProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<AssignBleReadingsFragment> create(
      Provider<UnassignedItemsViewModel> viewModelProvider, Provider<DataStore> dataStoreProvider) {
    return new AssignBleReadingsFragment_MembersInjector(viewModelProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(AssignBleReadingsFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether it returns a new object depends on how the
    // provider is bound.
    instance.viewModel = viewModelProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Sets only viewModel, from a provider passed in rather than the stored ones.
   */
  public static void injectViewModel(
      AssignBleReadingsFragment instance, Provider<UnassignedItemsViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectDataStore(
      AssignBleReadingsFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
