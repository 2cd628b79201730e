/*
 * Gives PhotoActivity its Picasso field from a Dagger Provider. injectMembers throws
 * NullPointerException for a null instance, while the static injectPicasso makes the same
 * assignment with no null check.
 */
package com.garbevo.utils;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoActivity_MembersInjector implements MembersInjector<PhotoActivity> {
  private final Provider<Picasso> picassoProvider;

  public PhotoActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PhotoActivity> create(Provider<Picasso> picassoProvider) {
    return new PhotoActivity_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(PhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
  }

  public static void injectPicasso(PhotoActivity instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
