/*
 * Fills the fragment's picasso and dataStore fields from the two providers given to the
 * constructor. injectMembers sets both and throws NullPointerException for a null instance. The
 * static inject methods each set a single field from a provider passed in. Every assignment calls
 * get on its provider, so whether instances are shared depends on that provider.
 */
package com.garbevo.features.illness_history.new_event;

import com.garbevo.data.DataStore;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPhotoFragment_MembersInjector implements MembersInjector<AddPhotoFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<DataStore> dataStoreProvider;

  public AddPhotoFragment_MembersInjector(
      Provider<Picasso> picassoProvider, Provider<DataStore> dataStoreProvider) {
    this.picassoProvider = picassoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<AddPhotoFragment> create(
      Provider<Picasso> picassoProvider, Provider<DataStore> dataStoreProvider) {
    return new AddPhotoFragment_MembersInjector(picassoProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(AddPhotoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Sets only picasso and leaves dataStore as it was.
   */
  public static void injectPicasso(AddPhotoFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectDataStore(
      AddPhotoFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
