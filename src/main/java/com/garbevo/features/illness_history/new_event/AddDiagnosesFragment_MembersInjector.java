/*
 * Injects a Picasso and a DataStore into the package-visible fields of an AddDiagnosesFragment,
 * reading each provider again on every call. injectMembers sets both fields and rejects null; the
 * static helpers set one field each, and create wraps two providers.
 */
package com.garbevo.features.illness_history.new_event;

import com.garbevo.data.DataStore;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDiagnosesFragment_MembersInjector implements MembersInjector<AddDiagnosesFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<DataStore> dataStoreProvider;

  public AddDiagnosesFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<DataStore> dataStoreProvider) {
    this.picassoProvider = picassoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<AddDiagnosesFragment> create(
      Provider<Picasso> picassoProvider, Provider<DataStore> dataStoreProvider) {
    return new AddDiagnosesFragment_MembersInjector(picassoProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(AddDiagnosesFragment instance) {
    // A null instance fails at once with a clear message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectPicasso(AddDiagnosesFragment instance,
      Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectDataStore(AddDiagnosesFragment instance,
      Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
