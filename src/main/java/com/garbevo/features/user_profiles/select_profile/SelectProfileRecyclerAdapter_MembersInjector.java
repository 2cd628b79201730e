/*
 * Fills the adapter's two injected fields from providers. injectMembers sets both, and the static
 * helpers set one each. Each call asks its provider again through get, so the instance received
 * depends on that provider's scope.
 */
package com.garbevo.features.user_profiles.select_profile;

import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProfileRecyclerAdapter_MembersInjector implements MembersInjector<SelectProfileRecyclerAdapter> {
  private final Provider<ProfileIconRepository> profileIconRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  public SelectProfileRecyclerAdapter_MembersInjector(
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider) {
    this.profileIconRepositoryProvider = profileIconRepositoryProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Factory equivalent to the constructor, returning the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<SelectProfileRecyclerAdapter> create(
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<Picasso> picassoProvider) {
    return new SelectProfileRecyclerAdapter_MembersInjector(
        profileIconRepositoryProvider, picassoProvider);
  }

  @Override
  public void injectMembers(SelectProfileRecyclerAdapter instance) {
    // A null target is rejected up front with a NullPointerException; the static inject methods
    // make no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileIconRepository = profileIconRepositoryProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static void injectProfileIconRepository(
      SelectProfileRecyclerAdapter instance,
      Provider<ProfileIconRepository> profileIconRepositoryProvider) {
    instance.profileIconRepository = profileIconRepositoryProvider.get();
  }

  public static void injectPicasso(
      SelectProfileRecyclerAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
