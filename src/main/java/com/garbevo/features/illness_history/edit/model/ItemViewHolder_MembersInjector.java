/*
 * Fills the injectable fields of an ItemViewHolder from five providers: three DateFormat
 * providers, one for Picasso and one for ProfileIconRepository. The providers are set once, in the
 * constructor or through create. Each call to injectMembers asks every provider for a value and
 * writes it straight into the holder's fields, so those fields must be visible to this package.
 */
package com.garbevo.features.illness_history.edit.model;

import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.text.DateFormat;

import javax.inject.Provider;

public final class ItemViewHolder_MembersInjector implements MembersInjector<ItemViewHolder> {
  /**
   * The three DateFormat providers share one type, so only their position in the constructor and
   * in create tells them apart. Swapping two of those arguments still compiles but gives the
   * holder the wrong format.
   */
  private final Provider<DateFormat> dateFormatProvider;

  private final Provider<DateFormat> timeFormatProvider;

  private final Provider<DateFormat> timeFormatAmPmProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ProfileIconRepository> profileIconRepostioryProvider;

  public ItemViewHolder_MembersInjector(Provider<DateFormat> dateFormatProvider,
      Provider<DateFormat> timeFormatProvider,
      Provider<DateFormat> timeFormatAmPmProvider,
      Provider<Picasso> picassoProvider,
      Provider<ProfileIconRepository> profileIconRepostioryProvider) {
    this.dateFormatProvider = dateFormatProvider;
    this.timeFormatProvider = timeFormatProvider;
    this.timeFormatAmPmProvider = timeFormatAmPmProvider;
    this.picassoProvider = picassoProvider;
    this.profileIconRepostioryProvider = profileIconRepostioryProvider;
  }

  public static MembersInjector<ItemViewHolder> create(
      Provider<DateFormat> dateFormatProvider,
      Provider<DateFormat> timeFormatProvider,
      Provider<DateFormat> timeFormatAmPmProvider,
      Provider<Picasso> picassoProvider,
      Provider<ProfileIconRepository> profileIconRepostioryProvider) {
    return new ItemViewHolder_MembersInjector(
        dateFormatProvider, timeFormatProvider, timeFormatAmPmProvider, picassoProvider, profileIconRepostioryProvider);
  }

  @Override
  public void injectMembers(ItemViewHolder instance) {
    // This check fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dateFormat = dateFormatProvider.get();
    instance.timeFormat = timeFormatProvider.get();
    instance.timeFormatAmPm = timeFormatAmPmProvider.get();
    instance.picasso = picassoProvider.get();
    instance.profileIconRepostiory = profileIconRepostioryProvider.get();
  }
}
