/*
 * Sets the icon repository and Picasso fields of a ProfileSelectorView. injectMembers fills both
 * from the providers held since construction. The two static inject methods each set one field
 * from a provider passed in by the caller, without using an injector instance.
 */
package com.garbevo.features.readout;

import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSelectorView_MembersInjector
    implements MembersInjector<ProfileSelectorView> {
  private final Provider<ProfileIconRepository> iconRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  public ProfileSelectorView_MembersInjector(
      Provider<ProfileIconRepository> iconRepositoryProvider, Provider<Picasso> picassoProvider) {
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ProfileSelectorView> create(
      Provider<ProfileIconRepository> iconRepositoryProvider, Provider<Picasso> picassoProvider) {
    return new ProfileSelectorView_MembersInjector(iconRepositoryProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ProfileSelectorView instance) {
    // Only injectMembers checks for null. The static methods below have no such check and would
    // fail on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iconRepository = iconRepositoryProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static void injectIconRepository(
      ProfileSelectorView instance, Provider<ProfileIconRepository> iconRepositoryProvider) {
    // Reads the given provider once per call, so repeated calls may replace the field with a
    // different object.
    instance.iconRepository = iconRepositoryProvider.get();
  }

  public static void injectPicasso(ProfileSelectorView instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
