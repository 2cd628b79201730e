package com.garbevo.dagger;

import android.app.NotificationManager;
import android.arch.persistence.room.RoomDatabase;
import android.content.SharedPreferences;
import com.garbevo.auth.RequestAuthorizer;
import com.garbevo.auth.RequestAuthorizerImpl;
import com.garbevo.data.ProfilesDataStore;
import com.garbevo.data.RemindersDataStore;
import com.garbevo.data.WiredReadingsDataStore;
import com.garbevo.data.room.RoomDataStore;
import com.garbevo.data.room.db.MedicationDatabase;
import com.garbevo.data.room.db.ProfilesDatabase;
import com.garbevo.data.room.db.ReadingsDatabase;
import com.garbevo.data.room.db.RemindersDatabase;
import com.garbevo.data.room.db.WiredReadingsDatabase;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.custom_themes.view_customizer.ViewCustomizer;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.search.model.SearchInteractor;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;
import com.garbevo.features.illness_history.fever_triage.model.ReminderReceiver;
import com.garbevo.features.illness_history.fever_triage.model.ReminderScheduler;
import com.garbevo.features.illness_history.fever_triage.model.ReminderSchedulerImpl;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModelImpl;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.model.PromoApi;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.features.illness_history.temperature_graph.TemperatureGraphFragment;
import com.garbevo.features.partnerships.fab.PartnersViewModel;
import com.garbevo.features.readout.ReadoutFragment;
import com.garbevo.features.readout.ReadoutMvpPresenterImpl;
import com.garbevo.features.readout.ReadoutVariantsFragment;
import com.garbevo.features.serialization.SerializationManager;
import com.garbevo.features.serialization.api.SerializationApi;
import com.garbevo.features.settings.SettingsFragment;
import com.garbevo.features.share_data.ShareDataActivity;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.sponsor.model.SponsorDataApiImpl;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.features.thermometer.ear.SetupBleActivity;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.OrderInteractor;
import com.garbevo.features.thermometer.stick.reading.WiredBubblesFragment;
import com.garbevo.features.thermometer.temp_taking.ReadoutActivity;
import com.garbevo.features.thermometer.temp_taking.model.TextLinker;
import com.garbevo.features.unassigned.UnassignedBatchFragment;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.select_profile.SelectProfileAdapter;
import com.garbevo.features.user_profiles.select_profile.SelectProfileFragment;
import com.garbevo.features.user_profiles.select_profile.SelectProfileRecyclerAdapter;
import com.garbevo.features.user_profiles.select_profile_color.SelectProfileColorActivity;
import com.garbevo.server_api.illness_history.fever_triage.TriageApi;
import com.garbevo.server_api.illness_history.fever_triage.TriageFlowApi;
import com.garbevo.server_api.places.PlacesApi;
import com.garbevo.server_api.s3_file_loader.S3LoaderApi;
import com.garbevo.server_api.sponsors.SponsorApi;
import com.garbevo.server_api.surveygizmo.SurveygizmoApi;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Implements GarbevoComponent by holding one Provider or MembersInjector per binding. Instances come
 * only from builder(), since the constructor is private. All fields are filled once, during
 * construction, and every request after that goes through them.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
  /**
   * The Surveygizmo chain is built in steps: endpoint and web client, then a RestAdapter, then the
   * API interface. Each provider here wraps the one before it, so the declaration order matches
   * the build order.
   */
  private Provider<Endpoint> provideSurveygizmoEndpointProvider;
  private Provider<Client> provideWebClientProvider;
  private Provider<RestAdapter> provideSurveygizmoRestAdapterProvider;
  private Provider<SurveygizmoApi> provideSurveygizmoApiProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  /**
   * Three separate OkHttpClient providers are declared, here and for the plain and group clients
   * below. Each is its own binding, so a change to one client's setup does not reach the others.
   */
  private Provider<OkHttpClient> provideWebHttpClientProvider;
  private Provider<RequestAuthorizer> provideRequestAuthorizerProvider;
  private Provider<SupportSDK> provideSupportSDKProvider;
  private Provider<Picasso> providePicassoProvider;
  private Provider<ThemeManager> provideThemeManagerProvider;
  private Provider<ViewCustomizer> provideViewCustomizerProvider;
  /**
   * MembersInjector fields fill the injected members of objects created elsewhere, such as
   * activities, fragments, adapters and receivers. These objects are not built through a Provider
   * here.
   */
  private MembersInjector<ReadoutActivity> readoutActivityMembersInjector;
  private MembersInjector<ReadoutVariantsFragment> readoutVariantsFragmentMembersInjector;
  private MembersInjector<ReadoutFragment> readoutFragmentMembersInjector;
  private Provider<PromoAreaApi> providePromoAreaApiProvider;
  private Provider<PlacesApi> providePlacesApiProvider;
  private Provider<TextLinker> provideTextlinkerProvider;
  private Provider<Endpoint> provideS3bucketEndpointProvider;
  private Provider<RestAdapter> provideS3bucketRestAdapterProvider;
  private Provider<S3LoaderApi> provideS3LoaderApiProvider;
  private MembersInjector<WiredBubblesFragment> wiredBubblesFragmentMembersInjector;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<RoomDataStore> roomDataStoreProvider;
  private Provider<NotificationManager> provideNotificationManagerProvider;
  private Provider<ReminderScheduler> provideReminderSchedulerProvider;
  /**
   * RemindersViewModelImpl, ReminderSchedulerImpl, UserSettings, SponsorDataApiImpl and
   * RequestAuthorizerImpl each have both a MembersInjector and a Provider. When the Provider
   * creates an instance, it also runs the matching injector on it, so each injector has to be
   * assigned before its Provider is used.
   */
  private MembersInjector<RemindersViewModelImpl> remindersViewModelImplMembersInjector;
  private Provider<RemindersViewModelImpl> remindersViewModelImplProvider;
  private MembersInjector<ReminderSchedulerImpl> reminderSchedulerImplMembersInjector;
  private Provider<ReminderSchedulerImpl> reminderSchedulerImplProvider;
  private Provider<OkHttpClient> provideOkHttpClientForGroupsProvider;
  private Provider<SearchInteractor> provideSearchInteractorProvider;
  private Provider<PromoApi> providePromoApiProvider;
  private MembersInjector<TemperatureGraphFragment> temperatureGraphFragmentMembersInjector;
  private Provider<ProfilesDatabase> provideProfilesDatabaseProvider;
  private Provider<RemindersDatabase> provideRemindersDatabaseProvider;
  /**
   * For both the readings and the wired readings database, the RoomDatabase.Builder is a binding
   * of its own. The database provider is built from it, so setup done on the builder applies
   * before the database is created.
   */
  private Provider<RoomDatabase.Builder<ReadingsDatabase>> provideReadingsDatabaseBuilderProvider;
  private Provider<ReadingsDatabase> provideReadingsDatabaseProvider;
  private Provider<MedicationDatabase> provideMedicationsDatabaseProvider;
  private Provider<RoomDatabase.Builder<WiredReadingsDatabase>> provideWiredReadingsDatabaseBuilderProvider;
  private Provider<WiredReadingsDatabase> provideWiredReadingsDatabaseProvider;
  private Provider<WiredReadingsDataStore> provideWiredReadingsDataStoreProvider;
  private Provider<ProfilesDataStore> provideProfileDataStoreProvider;
  private Provider<RemindersDataStore> provideReminderDataStoreProvider;
  private MembersInjector<SelectProfileAdapter> selectProfileAdapterMembersInjector;
  private MembersInjector<SelectProfileRecyclerAdapter> selectProfileRecyclerAdapterMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<UserSettings> userSettingsMembersInjector;
  private Provider<UserSettings> userSettingsProvider;
  private Provider<SponsorDataApiImpl> sponsorDataApiImplProvider;
  private MembersInjector<SponsorDataApiImpl> sponsorDataApiImplMembersInjector;
  /**
   * SponsorDataApi is exposed through a provider of its own, which is kept apart from the
   * SponsorDataApiImpl provider above it.
   */
  private Provider<SponsorDataApi> sponsorDataApiProvider;
  private MembersInjector<SelectProfileFragment> selectProfileFragmentMembersInjector;
  private Provider<TriageApi> provideTriageApiProvider;
  private Provider<PartnersViewModel> providePartnersServicesViewModelProvider;
  private Provider<TriageFlowApi> provideTriageFLowApiProvider;
  private Provider<MedicationRemindersScheduler> provideMedicationRemindersSchedulerProvider;
  private MembersInjector<SelectProfileColorActivity> selectProfileColorActivityMembersInjector;
  private Provider<ProfileIconRepository> provideProfileIconRepositoryProvider;
  private Provider<OrderInteractor> provideOrderInteractorProvider;
  private MembersInjector<UnassignedBatchFragment> unassignedBatchFragmentMembersInjector;
  /**
   * The '$' and suffix in this name are part of the Java identifier. Any reference to this field
   * must use the exact spelling.
   */
  private Provider<FeverTriageViewModel> provideViewModel$garbevoApp_releaseProvider;
  private MembersInjector<RequestAuthorizerImpl> requestAuthorizerImplMembersInjector;
  private Provider<RequestAuthorizerImpl> requestAuthorizerImplProvider;
  private MembersInjector<ThemeManager> themeManagerMembersInjector;
  private Provider<UpdateManager> provideUpdateManagerProvider;
  private MembersInjector<SerializationManager> serializationManagerMembersInjector;
  private Provider<SerializationApi> provideSerializationApiProvider;
  private MembersInjector<ShareDataActivity> shareDataActivityMembersInjector;
  private MembersInjector<SetupBleActivity> setupBleActivityMembersInjector;
  private MembersInjector<ReminderReceiver> reminderReceiverMembersInjector;
  private MembersInjector<ReadoutMvpPresenterImpl> readoutMvpPresenterImplMembersInjector;

  // Field initialization is split across several initialize methods.
  private DaggerGarbevoComponent(Builder builder) {
    // The three initialize steps run in this order because a provider field assigned in a later
    // step may be built from fields assigned in an earlier one. Reordering them, or moving an
    // assignment into an earlier step, can leave a provider built from a field that is still null.
    initialize(builder);
    initialize2(builder);
    initialize3(builder);
  }

  /** Returns a new Builder to construct the {@link GarbevoComponent}. */
  public static Builder builder() {
    // Each call returns a new Builder. Every component built from separate builders gets its own
    // set of providers.
    return new Builder();
  }
}
