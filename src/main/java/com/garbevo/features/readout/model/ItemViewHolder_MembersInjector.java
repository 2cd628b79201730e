/*
 * Fills an ItemViewHolder's picasso, profileIconRepostiory and context fields from three Dagger
 * providers, so a holder built outside the object graph still gets its dependencies. The create
 * factory and the constructor only store the providers. Each injectMembers call then asks every
 * provider for a value, so each holder receives whatever instance its provider returns at that
 * moment.
 */
package com.garbevo.features.readout.model;

import android.content.Context;

import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemViewHolder_MembersInjector implements MembersInjector<ItemViewHolder> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ProfileIconRepository> profileIconRepostioryProvider;

  private final Provider<Context> contextProvider;

  public ItemViewHolder_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<ProfileIconRepository> profileIconRepostioryProvider,
      Provider<Context> contextProvider) {
    this.picassoProvider = picassoProvider;
    this.profileIconRepostioryProvider = profileIconRepostioryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ItemViewHolder> create(
      Provider<Picasso> picassoProvider,
      Provider<ProfileIconRepository> profileIconRepostioryProvider,
      Provider<Context> contextProvider) {
    return new ItemViewHolder_MembersInjector(
        picassoProvider, profileIconRepostioryProvider, contextProvider);
  }

  @Override
  public void injectMembers(ItemViewHolder instance) {
    // A null holder is rejected before any provider is read, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so in ItemViewHolder they must stay visible to this
    // package.
    instance.picasso = picassoProvider.get();
    instance.profileIconRepostiory = profileIconRepostioryProvider.get();
    instance.context = contextProvider.get();
  }
}
