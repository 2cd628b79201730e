/*
 * Fills the eight @Inject fields of a FeedItemViewHolder from Dagger providers. The constructor
 * and create store one Provider per field. injectMembers then calls get on each provider and
 * assigns the result. Scoped bindings therefore hand back their shared instance, and unscoped ones
 * can hand back a new object for each holder. The static inject methods set one field at a time
 * from a given provider, and no method here touches listener, inflater or item.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;

import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.text.DateFormat;

import javax.inject.Provider;

public final class FeedItemViewHolder_MembersInjector implements MembersInjector<FeedItemViewHolder> {
  private final Provider<Context> contextProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<ProfileIconRepository> profileIconRepositoryProvider;
  private final Provider<GroupDetailsViewModel> viewModelProvider;
  private final Provider<GroupFeedViewModel> feedViewModelProvider;
  private final Provider<DateFormat> dateFormatDayProvider;
  private final Provider<DateFormat> dateFormatThisYearProvider;
  private final Provider<DateFormat> dateFormatOtherYearProvider;

  /**
   * Arguments are stored unchecked; a null provider only fails later, when injectMembers calls get
   * on it.
   */
  public FeedItemViewHolder_MembersInjector(
      Provider<Context> contextProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<ProfileIconRepository> profileIconRepositoryProvider, 
      Provider<GroupDetailsViewModel> viewModelProvider, 
      Provider<GroupFeedViewModel> feedViewModelProvider, 
      Provider<DateFormat> dateFormatDayProvider, 
      Provider<DateFormat> dateFormatThisYearProvider, 
      Provider<DateFormat> dateFormatOtherYearProvider) {
    this.contextProvider = contextProvider;
    this.picassoProvider = picassoProvider;
    this.profileIconRepositoryProvider = profileIconRepositoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.feedViewModelProvider = feedViewModelProvider;
    this.dateFormatDayProvider = dateFormatDayProvider;
    this.dateFormatThisYearProvider = dateFormatThisYearProvider;
    this.dateFormatOtherYearProvider = dateFormatOtherYearProvider;
  }

  /**
   * Same as the constructor. The argument order must match because the three DateFormat providers
   * have the same type: swapping two would still compile but put the wrong pattern into a field.
   */
  public static MembersInjector<FeedItemViewHolder> create(
      Provider<Context> contextProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<ProfileIconRepository> profileIconRepositoryProvider, 
      Provider<GroupDetailsViewModel> viewModelProvider, 
      Provider<GroupFeedViewModel> feedViewModelProvider, 
      Provider<DateFormat> dateFormatDayProvider, 
      Provider<DateFormat> dateFormatThisYearProvider, 
      Provider<DateFormat> dateFormatOtherYearProvider) {
    return new FeedItemViewHolder_MembersInjector(contextProvider, picassoProvider, profileIconRepositoryProvider, viewModelProvider, feedViewModelProvider, dateFormatDayProvider, dateFormatThisYearProvider, dateFormatOtherYearProvider);
  }

  @Override
  public void injectMembers(FeedItemViewHolder instance) {
    // A null target is rejected up front with an explicit message instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every provider is read again on each call, so injecting one holder twice reassigns all eight
    // fields. The feed view model and the date formats are @GroupDetailsScope in
    // GroupDetailsModule, so within one graph they come back as the same instances.
    instance.context = contextProvider.get();
    instance.picasso = picassoProvider.get();
    instance.profileIconRepository = profileIconRepositoryProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.feedViewModel = feedViewModelProvider.get();
    instance.dateFormatDay = dateFormatDayProvider.get();
    instance.dateFormatThisYear = dateFormatThisYearProvider.get();
    instance.dateFormatOtherYear = dateFormatOtherYearProvider.get();
  }

  /**
   * Sets only the context field and leaves the other injected fields as they were.
   */
  public static void injectContext(
      FeedItemViewHolder instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectPicasso(
      FeedItemViewHolder instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectProfileIconRepository(
      FeedItemViewHolder instance, Provider<ProfileIconRepository> profileIconRepositoryProvider) {
    instance.profileIconRepository = profileIconRepositoryProvider.get();
  }

  public static void injectViewModel(
      FeedItemViewHolder instance, Provider<GroupDetailsViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectFeedViewModel(
      FeedItemViewHolder instance, Provider<GroupFeedViewModel> feedViewModelProvider) {
    instance.feedViewModel = feedViewModelProvider.get();
  }

  /**
   * The three date-format injectors differ only in the field they write; passing the wrong named
   * provider would compile without complaint.
   */
  public static void injectDateFormatDay(
      FeedItemViewHolder instance, Provider<DateFormat> dateFormatDayProvider) {
    instance.dateFormatDay = dateFormatDayProvider.get();
  }

  public static void injectDateFormatThisYear(
      FeedItemViewHolder instance, Provider<DateFormat> dateFormatThisYearProvider) {
    instance.dateFormatThisYear = dateFormatThisYearProvider.get();
  }

  public static void injectDateFormatOtherYear(
      FeedItemViewHolder instance, Provider<DateFormat> dateFormatOtherYearProvider) {
    instance.dateFormatOtherYear = dateFormatOtherYearProvider.get();
  }
}
