/*
 * Fills the injectable fields of a DefaultProfileFragment from nine Provider objects. The
 * constructor and the static create method only store the providers. injectMembers rejects a null
 * fragment, then calls get() on each provider in turn and assigns each result to the matching
 * fragment field. The static inject methods each set a single field from a provider passed in, so
 * one dependency can be set without building the whole injector.
 */
package com.garbevo.features.default_profile;

import com.garbevo.data.DataStore;
import com.garbevo.data.ProfilesDataStore;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class DefaultProfileFragment_MembersInjector
        implements MembersInjector<DefaultProfileFragment> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks them again; whether two
   * fragments share an instance depends on how each Provider was built, not on this class.
   */
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ProfilesDataStore> profilesDataStoreProvider;

  private final Provider<ProfileIconRepository> profileIconRepositoryProvider;

  private final Provider<MedicationRemindersScheduler> remindersSchedulerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AppPermissionChecker> permissionCheckerProvider;

  private final Provider<SponsorDataApi> sponsorApiProvider;

  private final Provider<PromoAreaApi> promoApiProvider;

  private final Provider<UUID> deviceIdProvider;

  public DefaultProfileFragment_MembersInjector(
      Provider<DataStore> dataStoreProvider,
      Provider<ProfilesDataStore> profilesDataStoreProvider,
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppPermissionChecker> permissionCheckerProvider,
      Provider<SponsorDataApi> sponsorApiProvider,
      Provider<PromoAreaApi> promoApiProvider,
      Provider<UUID> deviceIdProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.profilesDataStoreProvider = profilesDataStoreProvider;
    this.profileIconRepositoryProvider = profileIconRepositoryProvider;
    this.remindersSchedulerProvider = remindersSchedulerProvider;
    this.picassoProvider = picassoProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.sponsorApiProvider = sponsorApiProvider;
    this.promoApiProvider = promoApiProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  /**
   * Only wraps the constructor; callers must pass the providers in the same order, because every
   * parameter except the Picasso one is a distinct generic Provider type only by its type
   * argument.
   */
  public static MembersInjector<DefaultProfileFragment> create(
      Provider<DataStore> dataStoreProvider,
      Provider<ProfilesDataStore> profilesDataStoreProvider,
      Provider<ProfileIconRepository> profileIconRepositoryProvider,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppPermissionChecker> permissionCheckerProvider,
      Provider<SponsorDataApi> sponsorApiProvider,
      Provider<PromoAreaApi> promoApiProvider,
      Provider<UUID> deviceIdProvider) {
    return new DefaultProfileFragment_MembersInjector(
        dataStoreProvider,
        profilesDataStoreProvider,
        profileIconRepositoryProvider,
        remindersSchedulerProvider,
        picassoProvider,
        permissionCheckerProvider,
        sponsorApiProvider,
        promoApiProvider,
        deviceIdProvider);
  }

  @Override
  public void injectMembers(DefaultProfileFragment instance) {
    // Failing here means no provider's get() runs for a null target, so nothing is created only to
    // be thrown away.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another; if a get() throws partway through, the fields assigned
    // before it stay set and the later ones keep their previous values.
    instance.dataStore = dataStoreProvider.get();
    instance.profilesDataStore = profilesDataStoreProvider.get();
    instance.profileIconRepository = profileIconRepositoryProvider.get();
    instance.remindersScheduler = remindersSchedulerProvider.get();
    instance.picasso = picassoProvider.get();
    instance.permissionChecker = permissionCheckerProvider.get();
    instance.sponsorApi = sponsorApiProvider.get();
    instance.promoApi = promoApiProvider.get();
    // The device id is fetched per injection like every other dependency, so the fragment sees
    // whatever UUID the provider returns at that moment.
    instance.deviceId = deviceIdProvider.get();
  }

  /**
   * Each static injector sets one field without a null check on the fragment, unlike
   * injectMembers, so a null instance fails on the assignment with a NullPointerException.
   */
  public static void injectDataStore(
      DefaultProfileFragment instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectProfilesDataStore(
      DefaultProfileFragment instance, Provider<ProfilesDataStore> profilesDataStoreProvider) {
    instance.profilesDataStore = profilesDataStoreProvider.get();
  }

  public static void injectProfileIconRepository(
      DefaultProfileFragment instance,
      Provider<ProfileIconRepository> profileIconRepositoryProvider) {
    instance.profileIconRepository = profileIconRepositoryProvider.get();
  }

  public static void injectRemindersScheduler(
      DefaultProfileFragment instance,
      Provider<MedicationRemindersScheduler> remindersSchedulerProvider) {
    instance.remindersScheduler = remindersSchedulerProvider.get();
  }

  public static void injectPicasso(DefaultProfileFragment instance,
      Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectPermissionChecker(
      DefaultProfileFragment instance, Provider<AppPermissionChecker> permissionCheckerProvider) {
    instance.permissionChecker = permissionCheckerProvider.get();
  }

  public static void injectSponsorApi(
      DefaultProfileFragment instance, Provider<SponsorDataApi> sponsorApiProvider) {
    instance.sponsorApi = sponsorApiProvider.get();
  }

  public static void injectPromoApi(
      DefaultProfileFragment instance, Provider<PromoAreaApi> promoApiProvider) {
    instance.promoApi = promoApiProvider.get();
  }

  public static void injectDeviceId(DefaultProfileFragment instance,
      Provider<UUID> deviceIdProvider) {
    instance.deviceId = deviceIdProvider.get();
  }
}
