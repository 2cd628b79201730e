/*
 * Fills the three injected fields of an UnassignedBatchFragment from providers given at
 * construction: the DataStore, the Picasso instance and the ProfileIconRepository. injectMembers
 * throws NullPointerException for a null fragment and then assigns the three fields in that order,
 * with one get() per provider. The three static inject methods each set a single field from the
 * provider passed in and skip the null check, so a null instance fails on the assignment instead.
 */
package com.garbevo.features.unassigned;

import com.garbevo.data.DataStore;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnassignedBatchFragment_MembersInjector implements MembersInjector<UnassignedBatchFragment> {
  private final Provider<DataStore> storeProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ProfileIconRepository> profileIconsRepoProvider;

  public UnassignedBatchFragment_MembersInjector(Provider<DataStore> storeProvider,
      Provider<Picasso> picassoProvider, Provider<ProfileIconRepository> profileIconsRepoProvider) {
    this.storeProvider = storeProvider;
    this.picassoProvider = picassoProvider;
    this.profileIconsRepoProvider = profileIconsRepoProvider;
  }

  /**
   * Builds a new injector on every call; nothing is cached between calls.
   */
  public static MembersInjector<UnassignedBatchFragment> create(Provider<DataStore> storeProvider,
      Provider<Picasso> picassoProvider, Provider<ProfileIconRepository> profileIconsRepoProvider) {
    return new UnassignedBatchFragment_MembersInjector(storeProvider, picassoProvider, profileIconsRepoProvider);
  }

  @Override
  public void injectMembers(UnassignedBatchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's injected fields are package-private, which is why the fragment and this class
    // share a package.
    instance.store = storeProvider.get();
    instance.picasso = picassoProvider.get();
    instance.profileIconsRepo = profileIconsRepoProvider.get();
  }

  public static void injectStore(UnassignedBatchFragment instance, Provider<DataStore> storeProvider) {
    instance.store = storeProvider.get();
  }

  public static void injectPicasso(UnassignedBatchFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectProfileIconsRepo(UnassignedBatchFragment instance,
      Provider<ProfileIconRepository> profileIconsRepoProvider) {
    instance.profileIconsRepo = profileIconsRepoProvider.get();
  }
}
