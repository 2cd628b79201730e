package com.garbevo.dagger;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.features.fever_guidance.FeverResolver;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.details.GroupAuthorizationMonitorImpl;
import com.garbevo.features.group.details.GroupFeedFragment;
import com.garbevo.features.group.details.GroupMessagesActivity;
import com.garbevo.features.group.details.GroupMessagesFragment;
import com.garbevo.features.group.details.model.FeedItemViewHolder;
import com.garbevo.features.group.details.model.GroupDetailsGraph;
import com.garbevo.features.group.details.model.GroupMessagesViewModelImpl;
import com.garbevo.features.illness_history.edit.EditEntryFragment;
import com.garbevo.features.illness_history.edit.EditEntryFragment_MembersInjector;
import com.garbevo.features.illness_history.edit.model.EditEntryGraph;
import com.garbevo.features.illness_history.edit.model.EditEntryModule;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideAccountSettingsFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideDateFormatFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideEditTypeFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideEntryIdFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideFeverResolverFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideProfileIdFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideTimeFormatAMPMFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideTimeFormatFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryModule_ProvideViewModel$garbevoApp_releaseFactory;
import com.garbevo.features.illness_history.edit.model.EditEntryViewModel;
import com.garbevo.features.illness_history.edit.model.EditMedicationEntryViewModel;
import com.garbevo.features.illness_history.edit.model.EditMedicationEntryViewModel_Factory;
import com.garbevo.features.illness_history.edit.model.EditMedicationEntryViewModel_MembersInjector;
import com.garbevo.features.illness_history.edit.model.EditReadingEntryViewModel;
import com.garbevo.features.illness_history.edit.model.EditReadingEntryViewModel_Factory;
import com.garbevo.features.illness_history.edit.model.EditReadingEntryViewModel_MembersInjector;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.new_event.Type;
import com.garbevo.features.onboarding_conversation.OnboardingConversationFragment;
import com.garbevo.features.onboarding_conversation.OnboardingConversationFragment_MembersInjector;
import com.garbevo.features.onboarding_conversation.model.ConversationContext_Factory;
import com.garbevo.features.onboarding_conversation.model.ConversationHandler;
import com.garbevo.features.onboarding_conversation.model.ConversationHandler_Factory;
import com.garbevo.features.onboarding_conversation.model.ConversationViewModel;
import com.garbevo.features.onboarding_conversation.model.ConversationViewModel_Factory;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationGraph;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule_ProvideAccountSettingsFactory;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule_ProvideConversationTypingTimeoutMaxFactory;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule_ProvideConversationTypingTimeoutMinFactory;
import com.garbevo.features.onboarding_conversation.model.OnboardingConversationModule_ProvideSharedPreferencesFactory;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationActivity;
import com.garbevo.features.partnerships.aetna.AetnaRegistrationFragment;
import com.garbevo.features.partnerships.model.AetnaRegistrationGraph;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.readout.model.ItemViewHolder;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.features.thermometer.temp_taking.BleReadoutErrorFragment;
import com.garbevo.features.thermometer.temp_taking.BleReadoutErrorFragment_MembersInjector;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorGraph;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorModule;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorModule_ProvideErrorViewModelFactory;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorViewModel;
import com.garbevo.features.thermometer.temp_taking.model.TextLinker;
import com.garbevo.features.unassigned.AssignBleReadingsFragment;
import com.garbevo.features.unassigned.AssignBleReadingsFragment_MembersInjector;
import com.garbevo.features.unassigned.UnassignedReadingsActivity;
import com.garbevo.features.unassigned.UnassignedReadingsActivity_MembersInjector;
import com.garbevo.features.unassigned.model.UnassignedItemsViewModel;
import com.garbevo.features.unassigned.model.UnassignedReadingsGraph;
import com.garbevo.features.unassigned.model.UnassignedReadingsModule;
import com.garbevo.features.unassigned.model.UnassignedReadingsModule_ProvideUnassignedItemsViewModelFactory;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.server_api.medication.MedicationApi;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

/**
 * Implements GarbevoComponent by holding one Provider or MembersInjector per binding. The nested
 * graph classes are inner, not static, so they can read these fields through
 * DaggerGarbevoComponent.this; each graph's initialize() copies the field values it reads when it
 * runs, so these fields must already be set by then.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
  /**
   * This injector is for com.garbevo.features.readout.model.ItemViewHolder. EditEntryGraphImpl holds
   * its own injector for the illness_history ItemViewHolder, and the two types must not be mixed
   * up.
   */
  private MembersInjector<ItemViewHolder> itemViewHolderMembersInjector;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<SupportSDK> provideSupportSDKProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<MedicationApi> provideMedicationDoseApiProvider;

  private Provider<TextLinker> provideTextlinkerProvider;

  private Provider<MedicationDataStore> provideMedicationDataStoreProvider;

  private Provider<MedicationRemindersScheduler> provideMedicationRemindersSchedulerProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<ProfileIconRepository> provideProfileIconRepositoryProvider;

  private Provider<UpdateManager> provideUpdateManagerProvider;

  private Provider<AppRater> provideAppRaterProvider;

  private Provider<AuthorizationStateMonitor> provideAuthorizationMonitorProvider;

  private Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private Provider<FeverTriageViewModel> provideViewModel$garbevoApp_releaseProvider;

  /**
   * Per-entry graph built from one EditEntryModule. Its module-backed providers (formats, edit
   * type, ids, resolver, settings) are unscoped, so every get() goes back to the module, and the
   * view model providers create a new instance per request.
   */
  private final class EditEntryGraphImpl implements EditEntryGraph {
    private final EditEntryModule editEntryModule;

    private MembersInjector<com.garbevo.features.illness_history.edit.model.ItemViewHolder>
        itemViewHolderMembersInjector;

    private Provider<DateFormat> provideDateFormatProvider;

    private Provider<DateFormat> provideTimeFormatProvider;

    private Provider<DateFormat> provideTimeFormatAMPMProvider;

    private Provider<Type> provideEditTypeProvider;

    private Provider<Long> provideProfileIdProvider;

    private Provider<Long> provideEntryIdProvider;

    private Provider<FeverResolver> provideFeverResolverProvider;

    private Provider<AccountSettings> provideAccountSettingsProvider;

    private MembersInjector<EditReadingEntryViewModel> editReadingEntryViewModelMembersInjector;

    private Provider<EditReadingEntryViewModel> editReadingEntryViewModelProvider;

    private MembersInjector<EditMedicationEntryViewModel>
        editMedicationEntryViewModelMembersInjector;

    private Provider<EditMedicationEntryViewModel> editMedicationEntryViewModelProvider;

    private Provider<EditEntryViewModel> provideViewModel$garbevoApp_releaseProvider;

    private MembersInjector<EditEntryFragment> editEntryFragmentMembersInjector;

    /**
     * A null module fails here with a NullPointerException, before initialize() can build any
     * factory around it.
     */
    private EditEntryGraphImpl(EditEntryModule module) {
      this.editEntryModule = Preconditions.checkNotNull(module);
      initialize();
    }

    /**
     * Order matters: each create(...) call captures the Provider references it is given at that
     * moment. If a line ran before the provider it uses was assigned, it would capture null and
     * fail only later, at injection time.
     */
    private void initialize() {
      this.provideDateFormatProvider = EditEntryModule_ProvideDateFormatFactory.create(editEntryModule);

      this.provideTimeFormatProvider = EditEntryModule_ProvideTimeFormatFactory.create(editEntryModule);

      this.provideTimeFormatAMPMProvider =
          EditEntryModule_ProvideTimeFormatAMPMFactory.create(editEntryModule);

      // Mixes providers from this graph (the three formats) with component-wide ones (Picasso,
      // icon repository), so holders injected here get this entry's module formats.
      this.itemViewHolderMembersInjector =
          com.garbevo.features.illness_history.edit.model.ItemViewHolder_MembersInjector.create(
              provideDateFormatProvider,
              provideTimeFormatProvider,
              provideTimeFormatAMPMProvider,
              DaggerGarbevoComponent.this.providePicassoProvider,
              DaggerGarbevoComponent.this.provideProfileIconRepositoryProvider);

      this.provideEditTypeProvider = EditEntryModule_ProvideEditTypeFactory.create(editEntryModule);

      this.provideProfileIdProvider = EditEntryModule_ProvideProfileIdFactory.create(editEntryModule);

      this.provideEntryIdProvider = EditEntryModule_ProvideEntryIdFactory.create(editEntryModule);

      this.provideFeverResolverProvider =
          EditEntryModule_ProvideFeverResolverFactory.create(editEntryModule);

      this.provideAccountSettingsProvider =
          EditEntryModule_ProvideAccountSettingsFactory.create(editEntryModule);

      // The reading and medication view models share the context, data store, edit type and both
      // ids. Only the reading one gets the fever resolver and account settings, and only the
      // medication one gets the medication store, dose API and reminders scheduler.
      this.editReadingEntryViewModelMembersInjector =
          EditReadingEntryViewModel_MembersInjector.create(
              DaggerGarbevoComponent.this.provideContextProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              provideEditTypeProvider,
              provideProfileIdProvider,
              provideEntryIdProvider,
              provideFeverResolverProvider,
              provideAccountSettingsProvider);

      // The view model is built by the factory and then filled by the members injector above. That
      // injector must be assigned first, or the factory would hold null.
      this.editReadingEntryViewModelProvider =
          EditReadingEntryViewModel_Factory.create(editReadingEntryViewModelMembersInjector);

      this.editMedicationEntryViewModelMembersInjector =
          EditMedicationEntryViewModel_MembersInjector.create(
              DaggerGarbevoComponent.this.provideContextProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              provideEditTypeProvider,
              provideProfileIdProvider,
              provideEntryIdProvider,
              DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
              DaggerGarbevoComponent.this.provideMedicationDoseApiProvider,
              DaggerGarbevoComponent.this.provideMedicationRemindersSchedulerProvider);

      this.editMedicationEntryViewModelProvider =
          EditMedicationEntryViewModel_Factory.create(editMedicationEntryViewModelMembersInjector);

      // The module receives both candidate view model providers. Whichever EditEntryViewModel it
      // returns is what the fragment gets.
      this.provideViewModel$garbevoApp_releaseProvider =
          EditEntryModule_ProvideViewModel$garbevoApp_releaseFactory.create(
              editEntryModule,
              editReadingEntryViewModelProvider,
              editMedicationEntryViewModelProvider);

      // The fragment's view model comes from this graph's module. The medication store and Gson
      // come from the outer component.
      this.editEntryFragmentMembersInjector =
          EditEntryFragment_MembersInjector.create(
              provideViewModel$garbevoApp_releaseProvider,
              DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
              DaggerGarbevoComponent.this.provideGsonProvider);
    }

    /**
     * Overload for the illness_history ItemViewHolder. It is written fully qualified because the
     * readout ItemViewHolder is imported under the short name.
     */
    @Override
    public void inject(
        com.garbevo.features.illness_history.edit.model.ItemViewHolder holder) {
      this.itemViewHolderMembersInjector.injectMembers(holder);
    }

    @Override
    public void inject(EditEntryFragment fragment) {
      this.editEntryFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for one onboarding conversation. The view model and handler are wrapped in DoubleCheck,
   * so each lives once per graph instance; a new graph gives new ones.
   */
  private final class OnboardingConversationGraphImpl implements OnboardingConversationGraph {
    private final OnboardingConversationModule onboardingConversationModule;

    private Provider<ConversationViewModel> conversationViewModelProvider;

    private Provider<Integer> provideConversationTypingTimeoutMinProvider;

    private Provider<Integer> provideConversationTypingTimeoutMaxProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<AccountSettings> provideAccountSettingsProvider;

    /**
     * Raw Provider type. The value is only passed on to ConversationHandler_Factory and never read
     * here with a generic type.
     */
    private Provider conversationContextProvider;

    private Provider<ConversationHandler> conversationHandlerProvider;

    private MembersInjector<OnboardingConversationFragment>
        onboardingConversationFragmentMembersInjector;

    private OnboardingConversationGraphImpl(
        OnboardingConversationModule module) {
      this.onboardingConversationModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      // Memoized so the fragment and the ConversationHandler receive the very same
      // ConversationViewModel from this graph.
      this.conversationViewModelProvider =
          DoubleCheck.provider(ConversationViewModel_Factory.create());

      // The min and max typing timeouts are both Integer bindings. They are kept apart only by
      // their factory, so swapping these two providers would still compile.
      this.provideConversationTypingTimeoutMinProvider =
          OnboardingConversationModule_ProvideConversationTypingTimeoutMinFactory.create(
              onboardingConversationModule, DaggerGarbevoComponent.this.provideContextProvider);

      this.provideConversationTypingTimeoutMaxProvider =
          OnboardingConversationModule_ProvideConversationTypingTimeoutMaxFactory.create(
              onboardingConversationModule, DaggerGarbevoComponent.this.provideContextProvider);

      // This SharedPreferences binding comes from the onboarding module. It shadows the outer
      // component's field of the same name, which this graph never uses.
      this.provideSharedPreferencesProvider =
          OnboardingConversationModule_ProvideSharedPreferencesFactory.create(
              onboardingConversationModule, DaggerGarbevoComponent.this.provideContextProvider);

      this.provideAccountSettingsProvider =
          OnboardingConversationModule_ProvideAccountSettingsFactory.create(onboardingConversationModule);

      // Unscoped, so every get() builds a new context, along with a new ConversationMessageParser.
      // Because the handler below is memoized, in practice one context is built per graph.
      this.conversationContextProvider =
          ConversationContext_Factory.create(
              provideConversationTypingTimeoutMinProvider,
              provideConversationTypingTimeoutMaxProvider,
              provideSharedPreferencesProvider,
              com.garbevo.features.onboarding_conversation.model.ConversationMessageParser_Factory.create(),
              provideAccountSettingsProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider,
              DaggerGarbevoComponent.this.provideContextProvider);

      // Memoized handler. The fragment gets the same handler each time it is injected from this
      // graph, and it is paired with the shared view model.
      this.conversationHandlerProvider =
          DoubleCheck.provider(
              ConversationHandler_Factory.create(
                  conversationContextProvider, conversationViewModelProvider));

      this.onboardingConversationFragmentMembersInjector =
          OnboardingConversationFragment_MembersInjector.create(
              conversationViewModelProvider,
              conversationHandlerProvider,
              DaggerGarbevoComponent.this.provideProfileIconRepositoryProvider,
              DaggerGarbevoComponent.this.provideDataStoreProvider);
    }

    @Override
    public void inject(OnboardingConversationFragment fragment) {
      this.onboardingConversationFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for the unassigned-readings screens. Its unqualified field names resolve to the outer
   * component's providers, except the view model provider declared here.
   */
  private final class UnassignedReadingsGraphImpl implements UnassignedReadingsGraph {
    private final UnassignedReadingsModule unassignedReadingsModule;

    private Provider<UnassignedItemsViewModel> provideUnassignedItemsViewModelProvider;

    private MembersInjector<UnassignedReadingsActivity> unassignedReadingsActivityMembersInjector;

    private MembersInjector<AssignBleReadingsFragment> assignBleReadingsFragmentMembersInjector;

    private UnassignedReadingsGraphImpl(UnassignedReadingsModule module) {
      this.unassignedReadingsModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      // Memoized so the activity and the fragment injected from the same graph share one
      // UnassignedItemsViewModel.
      this.provideUnassignedItemsViewModelProvider =
          DoubleCheck.provider(
              UnassignedReadingsModule_ProvideUnassignedItemsViewModelFactory.create(
                  unassignedReadingsModule, provideContextProvider, provideDataStoreProvider));

      // Apart from the last argument, these are the outer component's activity-wide bindings.
      this.unassignedReadingsActivityMembersInjector =
          UnassignedReadingsActivity_MembersInjector.create(
              provideSharedPreferencesProvider,
              provideUpdateManagerProvider,
              provideAppRaterProvider,
              provideAuthorizationMonitorProvider,
              provideDataStoreProvider,
              activityCallbackManagerProvider,
              provideUnassignedItemsViewModelProvider);

      this.assignBleReadingsFragmentMembersInjector =
          AssignBleReadingsFragment_MembersInjector.create(
              provideUnassignedItemsViewModelProvider, provideDataStoreProvider);
    }

    @Override
    public void inject(UnassignedReadingsActivity activity) {
      this.unassignedReadingsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AssignBleReadingsFragment fragment) {
      this.assignBleReadingsFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Holds no module and no constructor or initialize(); its two injectors are only ever read here.
   */
  private final class AetnaRegistrationGraphImpl implements AetnaRegistrationGraph {
    private MembersInjector<AetnaRegistrationActivity> aetnaRegistrationActivityMembersInjector;

    private MembersInjector<AetnaRegistrationFragment> aetnaRegistrationFragmentMembersInjector;

    @Override
    public void inject(AetnaRegistrationActivity activity) {
      this.aetnaRegistrationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AetnaRegistrationFragment fragment) {
      this.aetnaRegistrationFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Graph for the BLE readout error screen. The error view model provider is unscoped, so each
   * fragment injection gets a new view model.
   */
  private final class BleReadoutErrorGraphImpl implements BleReadoutErrorGraph {
    private final BleReadoutErrorModule bleReadoutErrorModule;

    private Provider<BleReadoutErrorViewModel> provideErrorViewModelProvider;

    private MembersInjector<BleReadoutErrorFragment> bleReadoutErrorFragmentMembersInjector;

    private BleReadoutErrorGraphImpl(BleReadoutErrorModule module) {
      this.bleReadoutErrorModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      // Takes the outer component's context and text linker, which must already be set when this
      // graph is built.
      this.provideErrorViewModelProvider =
          BleReadoutErrorModule_ProvideErrorViewModelFactory.create(
              bleReadoutErrorModule, provideContextProvider, provideTextlinkerProvider);

      this.bleReadoutErrorFragmentMembersInjector =
          BleReadoutErrorFragment_MembersInjector.create(
              provideSupportSDKProvider, provideErrorViewModelProvider);
    }

    @Override
    public void inject(BleReadoutErrorFragment fragment) {
      this.bleReadoutErrorFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Several of these fields use raw MembersInjector and Provider types, so wiring them gets no
   * generic type checking at compile time.
   */
  private final class GroupDetailsGraphImpl implements GroupDetailsGraph {
    private MembersInjector groupDetailsViewModelImplMembersInjector;

    private Provider groupDetailsViewModelImplProvider;

    private MembersInjector groupFeedViewModelImplMembersInjector;

    private Provider groupFeedViewModelImplProvider;

    private MembersInjector<FeedItemViewHolder> feedItemViewHolderMembersInjector;

    private MembersInjector<GroupAuthorizationMonitorImpl>
        groupAuthorizationMonitorImplMembersInjector;

    private Provider<GroupAuthorizationMonitorImpl> groupAuthorizationMonitorImplProvider;

    private MembersInjector<GroupFeedFragment> groupFeedFragmentMembersInjector;

    private MembersInjector<GroupMessagesViewModelImpl> groupMessagesViewModelImplMembersInjector;

    private Provider<GroupMessagesViewModelImpl> groupMessagesViewModelImplProvider;

    private MembersInjector<GroupMessagesActivity> groupMessagesActivityMembersInjector;

    private MembersInjector<GroupMessagesFragment> groupMessagesFragmentMembersInjector;

  }
}
