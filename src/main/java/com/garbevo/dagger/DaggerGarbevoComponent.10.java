package com.garbevo.dagger;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garbevo.auth.AuthorizationModule;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.base.audio.AudioPolicy;
import com.garbevo.data.DataStore;
import com.garbevo.data.DataStoreModule;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.ProfilesDataStore;
import com.garbevo.features.conversation_model.EntriesLoader;
import com.garbevo.features.conversation_model.EntriesLoader_MembersInjector;
import com.garbevo.features.conversation_model.IllnessHistoryFragment;
import com.garbevo.features.conversation_model.IllnessHistoryFragment_MembersInjector;
import com.garbevo.features.default_profile.DefaultProfileFragment;
import com.garbevo.features.default_profile.DefaultProfileFragment_MembersInjector;
import com.garbevo.features.fever_guidance.FeverGuidanceManager;
import com.garbevo.features.group.details.model.GroupDetailsGraph;
import com.garbevo.features.group.join_flow.JoinGroupActivity;
import com.garbevo.features.group.join_flow.NotificationsPermissionFragment;
import com.garbevo.features.group.join_flow.RegisterStudentsFragment;
import com.garbevo.features.group.join_flow.ThermometerDeliveryFragment;
import com.garbevo.features.group.join_flow.WelcomeFragment;
import com.garbevo.features.group.join_flow.model.JoinGroupGraph;
import com.garbevo.features.group.settings.GroupPrivacyFragment;
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageModule;
import com.garbevo.features.illness_history.fever_triage.model.FeverTriageViewModel;
import com.garbevo.features.illness_history.fever_triage.model.RemindersModule;
import com.garbevo.features.illness_history.medication.AddEditMedicationDosageFragment;
import com.garbevo.features.illness_history.medication.AddEditMedicationDosageFragment_MembersInjector;
import com.garbevo.features.illness_history.medication.AddMedicationEntryFragment;
import com.garbevo.features.illness_history.medication.AddMedicationEntryFragment_MembersInjector;
import com.garbevo.features.illness_history.medication.MedicationModule;
import com.garbevo.features.illness_history.medication.MedicationRemindersScheduler;
import com.garbevo.features.illness_history.medication.ReminderDialog;
import com.garbevo.features.illness_history.model.IllnessHistoryGraph;
import com.garbevo.features.illness_history.model.IllnessHistoryModule;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideFetchLimitFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideFeverGuidanceManagerObservableFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideIllnessHistoryLongDateFormatFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideIllnessHistoryViewModelFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryModule_ProvideUserProfileIdFactory;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModel;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModelImpl_Factory;
import com.garbevo.features.illness_history.model.IllnessHistoryViewModelImpl_MembersInjector;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.features.partnerships.aetna.members.AddMembersModule;
import com.garbevo.features.partnerships.fab.PartnersModule;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.readout.model.ItemViewHolder;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.support.SupportModule;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.server_api.medication.MedicationApi;
import com.garbevo.utils.LocationKeeper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.text.DateFormat;
import java.util.UUID;

import javax.inject.Provider;

import rx.Observable;

/**
 * Component that wires every provider and members injector for the app. The nested graphs read the
 * outer providers through DaggerGarbevoComponent.this, so they see whatever those fields hold when
 * their own initialize() runs.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
    private Provider<IllnessDetailManager> illnessDetailManagerProvider;
    private MembersInjector<ItemViewHolder> itemViewHolderMembersInjector;
    private Provider<AppPermissionChecker> provideAppPermissionCheckerProvider;
    private Provider<AppRater> provideAppRaterProvider;
    private Provider<AudioPolicy> provideAudioPolicyProvider;
    private Provider<Context> provideContextProvider;
    private Provider<DataStore> provideDataStoreProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<UUID> provideInstallationIdProvider;
    private Provider<GarbevoApplication> provideGarbevoApplicationProvider;
    private Provider<LocationKeeper> provideLocationKeeperProvider;
    private Provider<MedicationDataStore> provideMedicationDataStoreProvider;
    private Provider<MedicationApi> provideMedicationDoseApiProvider;
    private Provider<MedicationRemindersScheduler> provideMedicationRemindersSchedulerProvider;
    private Provider<Picasso> providePicassoProvider;
    private Provider<ProfilesDataStore> provideProfileDataStoreProvider;
    private Provider<ProfileIconRepository> provideProfileIconRepositoryProvider;
    private Provider<PromoAreaApi> providePromoAreaApiProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<FeverTriageViewModel> provideViewModel$garbevoApp_releaseProvider;
    private Provider<SponsorDataApi> sponsorDataApiProvider;

    private final class GroupDetailsGraphImpl implements GroupDetailsGraph {

        private final class JoinGroupGraphImpl implements JoinGroupGraph {
            private MembersInjector<GroupPrivacyFragment> groupPrivacyFragmentMembersInjector;
            private MembersInjector<RegisterStudentsFragment> registerStudentsFragmentMembersInjector;
            private MembersInjector<com.garbevo.features.group.join_flow.model.ItemViewHolder> itemViewHolderMembersInjector;
            private MembersInjector<WelcomeFragment> welcomeFragmentMembersInjector;
            private MembersInjector<JoinGroupActivity> joinGroupActivityMembersInjector;
            private MembersInjector<ThermometerDeliveryFragment> thermometerDeliveryFragmentMembersInjector;
            private MembersInjector<NotificationsPermissionFragment> notificationsPermissionFragmentMembersInjector;

            @Override
            public void inject(RegisterStudentsFragment registerStudentsFragment) {
                registerStudentsFragmentMembersInjector.injectMembers(registerStudentsFragment);
            }

            @Override
            public void inject(com.garbevo.features.group.join_flow.model.ItemViewHolder itemViewHolder) {
                itemViewHolderMembersInjector.injectMembers(itemViewHolder);
            }

            @Override
            public void inject(GroupPrivacyFragment groupPrivacyFragment) {
                groupPrivacyFragmentMembersInjector.injectMembers(groupPrivacyFragment);
            }

            @Override
            public void inject(JoinGroupActivity joinGroupActivity) {
                joinGroupActivityMembersInjector.injectMembers(joinGroupActivity);
            }

            @Override
            public void inject(NotificationsPermissionFragment notificationsPermissionFragment) {
                notificationsPermissionFragmentMembersInjector.injectMembers(
                        notificationsPermissionFragment);
            }

            @Override
            public void inject(ThermometerDeliveryFragment thermometerDeliveryFragment) {
                thermometerDeliveryFragmentMembersInjector.injectMembers(thermometerDeliveryFragment);
            }

            @Override
            public void inject(WelcomeFragment welcomeFragment) {
                welcomeFragmentMembersInjector.injectMembers(welcomeFragment);
            }
        }
    }

    /**
     * Subgraph tied to one IllnessHistoryModule, which supplies the profile id, fetch limit, date
     * format and view model. Build a fresh instance for each module so that these values stay
     * separate.
     */
    private final class IllnessHistoryGraphImpl implements IllnessHistoryGraph {
        private MembersInjector<EntriesLoader> entriesLoaderMembersInjector;
        private MembersInjector<IllnessHistoryFragment> illnessHistoryFragmentMembersInjector;
        private MembersInjector<AddMedicationEntryFragment> addMedicationEntryFragmentMembersInjector;
        private MembersInjector<AddEditMedicationDosageFragment> addEditMedicationDosageFragmentMembersInjector;
        private Provider<DateFormat> provideIllnessHistoryLongDateFormatProvider;
        private MembersInjector illnessHistoryViewModelImplMembersInjector;
        private Provider illnessHistoryViewModelImplProvider;
        private Provider<IllnessHistoryViewModel> provideIllnessHistoryViewModelProvider;
        private MembersInjector<DefaultProfileFragment> defaultProfileFragmentMembersInjector;
        private Provider<Long> provideUserProfileIdProvider;
        private Provider<Observable<FeverGuidanceManager>> provideFeverGuidanceManagerObservableProvider;
        private Provider<Integer> provideFetchLimitProvider;

        private final IllnessHistoryModule illnessHistoryModule;

        /**
         * The module is checked first because initialize() passes it to every module-backed
         * factory. A null module fails here with NullPointerException instead of later, inside a
         * provider.
         */
        private IllnessHistoryGraphImpl(IllnessHistoryModule illnessHistoryModule) {
            this.illnessHistoryModule = Preconditions.checkNotNull(illnessHistoryModule);
            initialize();
        }

        /**
         * illnessHistoryViewModelImplMembersInjector and illnessHistoryViewModelImplProvider are
         * raw types, so their assignments need the unchecked suppression.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            // Order matters. Each create() call stores the Provider reference it is handed at that
            // moment. Any provider must be assigned before an injector or factory that takes it,
            // or that injector keeps a null.
            this.provideUserProfileIdProvider =
                    IllnessHistoryModule_ProvideUserProfileIdFactory.create(illnessHistoryModule);

            this.provideFetchLimitProvider =
                    IllnessHistoryModule_ProvideFetchLimitFactory.create(illnessHistoryModule);

            // The profile id and fetch limit come from this graph's module. The data store and
            // Picasso providers are shared with the outer component.
            this.entriesLoaderMembersInjector =
                    EntriesLoader_MembersInjector.create(
                            provideUserProfileIdProvider,
                            DaggerGarbevoComponent.this.provideDataStoreProvider,
                            DaggerGarbevoComponent.this.providePicassoProvider,
                            provideFetchLimitProvider);

            // Needs the outer GarbevoApplication provider, so the outer component must have set it
            // before this graph is created.
            this.provideFeverGuidanceManagerObservableProvider =
                    IllnessHistoryModule_ProvideFeverGuidanceManagerObservableFactory.create(
                            illnessHistoryModule, DaggerGarbevoComponent.this.provideGarbevoApplicationProvider);

            this.provideIllnessHistoryLongDateFormatProvider =
                    IllnessHistoryModule_ProvideIllnessHistoryLongDateFormatFactory.create(
                            illnessHistoryModule, DaggerGarbevoComponent.this.provideContextProvider);

            // This injector takes nine providers, in the positional order fixed by
            // IllnessHistoryViewModelImpl_MembersInjector.create. Several share a type, so
            // reordering them would still compile but inject the wrong values.
            this.illnessHistoryViewModelImplMembersInjector =
                    IllnessHistoryViewModelImpl_MembersInjector.create(
                            DaggerGarbevoComponent.this.provideContextProvider,
                            provideUserProfileIdProvider,
                            provideFeverGuidanceManagerObservableProvider,
                            DaggerGarbevoComponent.this.providePromoAreaApiProvider,
                            DaggerGarbevoComponent.this.provideMedicationDoseApiProvider,
                            DaggerGarbevoComponent.this.provideDataStoreProvider,
                            DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
                            provideFetchLimitProvider,
                            provideIllnessHistoryLongDateFormatProvider);

            // The factory builds the view model and then runs the members injector above on it.
            // The injector must therefore exist first.
            this.illnessHistoryViewModelImplProvider =
                    IllnessHistoryViewModelImpl_Factory.create(illnessHistoryViewModelImplMembersInjector);

            // The module maps the implementation provider to the IllnessHistoryViewModel
            // interface. The fragments below depend on this provider, not on the implementation
            // provider.
            this.provideIllnessHistoryViewModelProvider =
                    IllnessHistoryModule_ProvideIllnessHistoryViewModelFactory.create(
                            illnessHistoryModule, illnessHistoryViewModelImplProvider);

            // Argument order follows IllnessHistoryFragment_MembersInjector.create and must not be
            // shuffled. Both the module-scoped view model and the outer FeverTriageViewModel
            // provider are passed.
            this.illnessHistoryFragmentMembersInjector =
                    IllnessHistoryFragment_MembersInjector.create(
                            DaggerGarbevoComponent.this.provideAudioPolicyProvider,
                            DaggerGarbevoComponent.this.provideLocationKeeperProvider,
                            DaggerGarbevoComponent.this.providePicassoProvider,
                            provideIllnessHistoryViewModelProvider,
                            DaggerGarbevoComponent.this.provideMedicationRemindersSchedulerProvider,
                            DaggerGarbevoComponent.this.provideSharedPreferencesProvider,
                            DaggerGarbevoComponent.this.illnessDetailManagerProvider,
                            DaggerGarbevoComponent.this.provideViewModel$garbevoApp_releaseProvider,
                            DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
                            DaggerGarbevoComponent.this.provideDataStoreProvider,
                            DaggerGarbevoComponent.this.provideAppRaterProvider);

            // Uses the same module-scoped view model provider as IllnessHistoryFragment, so both
            // fragments resolve the view model through one binding.
            this.addMedicationEntryFragmentMembersInjector =
                    AddMedicationEntryFragment_MembersInjector.create(
                            DaggerGarbevoComponent.this.provideGsonProvider,
                            DaggerGarbevoComponent.this.provideDataStoreProvider,
                            DaggerGarbevoComponent.this.provideMedicationDataStoreProvider,
                            provideIllnessHistoryViewModelProvider,
                            DaggerGarbevoComponent.this.provideMedicationRemindersSchedulerProvider);

            this.addEditMedicationDosageFragmentMembersInjector =
                    AddEditMedicationDosageFragment_MembersInjector.create(
                            provideIllnessHistoryViewModelProvider,
                            DaggerGarbevoComponent.this.provideDataStoreProvider,
                            DaggerGarbevoComponent.this.provideGsonProvider,
                            DaggerGarbevoComponent.this.providePicassoProvider);

            // Every dependency here comes from the outer component, and none come from this
            // graph's module.
            this.defaultProfileFragmentMembersInjector =
                    DefaultProfileFragment_MembersInjector.create(
                            DaggerGarbevoComponent.this.provideDataStoreProvider,
                            DaggerGarbevoComponent.this.provideProfileDataStoreProvider,
                            DaggerGarbevoComponent.this.provideProfileIconRepositoryProvider,
                            DaggerGarbevoComponent.this.provideMedicationRemindersSchedulerProvider,
                            DaggerGarbevoComponent.this.providePicassoProvider,
                            DaggerGarbevoComponent.this.provideAppPermissionCheckerProvider,
                            DaggerGarbevoComponent.this.sponsorDataApiProvider,
                            DaggerGarbevoComponent.this.providePromoAreaApiProvider,
                            DaggerGarbevoComponent.this.provideInstallationIdProvider);
        }

        @Override
        public void inject(EntriesLoader entriesLoader) {
            entriesLoaderMembersInjector.injectMembers(entriesLoader);
        }

        @Override
        public void inject(IllnessHistoryFragment illnessHistoryFragment) {
            illnessHistoryFragmentMembersInjector.injectMembers(illnessHistoryFragment);
        }

        @Override
        public void inject(AddMedicationEntryFragment addMedicationEntryFragment) {
            addMedicationEntryFragmentMembersInjector.injectMembers(addMedicationEntryFragment);
        }

        @Override
        public void inject(AddEditMedicationDosageFragment addEditMedicationDosageFragment) {
            addEditMedicationDosageFragmentMembersInjector.injectMembers(addEditMedicationDosageFragment);
        }

        @Override
        public void inject(DefaultProfileFragment defaultProfileFragment) {
            defaultProfileFragmentMembersInjector.injectMembers(defaultProfileFragment);
        }

        /**
         * ReminderDialog has nothing to inject, so a no-op injector is used. The call only keeps
         * the inject(ReminderDialog) entry point in place.
         */
        @Override
        public void inject(ReminderDialog reminderDialog) {
            MembersInjectors.<ReminderDialog>noOp().injectMembers(reminderDialog);
        }
    }

    /**
     * Collects module instances before the component is built. Each setter rejects null with
     * NullPointerException. A later call to the same setter replaces the earlier module.
     */
    public static final class Builder {
        private GarbevoModule garbevoModule;
        private DataModule dataModule;
        private DataStoreModule dataStoreModule;
        private ApiModule apiModule;
        private ReleaseApiModule releaseApiModule;
        private AuthorizationModule authorizationModule;
        private MedicationModule medicationModule;
        private SupportModule supportModule;
        private FeverTriageModule feverTriageModule;
        private UiModule uiModule;
        private ReleaseDataModule releaseDataModule;
        private RemindersModule remindersModule;
        private PartnersModule partnersModule;
        private AddMembersModule addMembersModule;

        /**
         * Private, so instances come only from inside DaggerGarbevoComponent.
         */
        private Builder() {
        }

        /**
         * GarbevoModule is the only module with no default. Leaving it unset makes build() throw
         * IllegalStateException. Every other module left null is replaced by a new instance with
         * its no-argument constructor.
         */
        public GarbevoComponent build() {
            if (garbevoModule == null) {
                // The message names the module by its canonical class name, for example
                // "com.garbevo.dagger.GarbevoModule must be set".
                throw new IllegalStateException(GarbevoModule.class.getCanonicalName() + " must be set");
            }
            // Defaults are written back into the builder's fields. A second build() call therefore
            // reuses these same default instances instead of creating new ones.
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (dataStoreModule == null) {
                this.dataStoreModule = new DataStoreModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (releaseApiModule == null) {
                this.releaseApiModule = new ReleaseApiModule();
            }
            if (authorizationModule == null) {
                this.authorizationModule = new AuthorizationModule();
            }
            if (medicationModule == null) {
                this.medicationModule = new MedicationModule();
            }
            if (supportModule == null) {
                this.supportModule = new SupportModule();
            }
            if (feverTriageModule == null) {
                this.feverTriageModule = new FeverTriageModule();
            }
            if (uiModule == null) {
                this.uiModule = new UiModule();
            }
            if (releaseDataModule == null) {
                this.releaseDataModule = new ReleaseDataModule();
            }
            if (remindersModule == null) {
                this.remindersModule = new RemindersModule();
            }
            if (partnersModule == null) {
                this.partnersModule = new PartnersModule();
            }
            if (addMembersModule == null) {
                this.addMembersModule = new AddMembersModule();
            }
            // The component reads its modules from this builder. Every field except the
            // deprecated, unstored ones is non-null by this point.
            return new DaggerGarbevoComponent(this);
        }

        /**
         * A supplied module overrides the default that build() would otherwise create.
         */
        public Builder releaseDataModule(ReleaseDataModule releaseDataModule) {
            this.releaseDataModule = Preconditions.checkNotNull(releaseDataModule);
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder releaseApiModule(ReleaseApiModule releaseApiModule) {
            this.releaseApiModule = Preconditions.checkNotNull(releaseApiModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        /**
         * @deprecated the module is not kept by the component; this only checks it for null.
         */
        @Deprecated
        public Builder releaseUiModule(ReleaseUiModule releaseUiModule) {
            Preconditions.checkNotNull(releaseUiModule);
            return this;
        }

        public Builder uiModule(UiModule uiModule) {
            this.uiModule = Preconditions.checkNotNull(uiModule);
            return this;
        }

        /**
         * @deprecated the module is not kept by the component; this only checks it for null.
         */
        @Deprecated
        public Builder releaseGarbevoModule(ReleaseGarbevoModule releaseGarbevoModule) {
            Preconditions.checkNotNull(releaseGarbevoModule);
            return this;
        }

        /**
         * This setter must be called before build(), because there is no default GarbevoModule.
         */
        public Builder garbevoModule(GarbevoModule garbevoModule) {
            this.garbevoModule = Preconditions.checkNotNull(garbevoModule);
            return this;
        }

        public Builder supportModule(SupportModule supportModule) {
            this.supportModule = Preconditions.checkNotNull(supportModule);
            return this;
        }

        public Builder dataStoreModule(DataStoreModule dataStoreModule) {
            this.dataStoreModule = Preconditions.checkNotNull(dataStoreModule);
            return this;
        }

        public Builder medicationModule(MedicationModule medicationModule) {
            this.medicationModule = Preconditions.checkNotNull(medicationModule);
            return this;
        }

        public Builder remindersModule(RemindersModule remindersModule) {
            this.remindersModule = Preconditions.checkNotNull(remindersModule);
            return this;
        }

        public Builder feverTriageModule(FeverTriageModule feverTriageModule) {
            this.feverTriageModule = Preconditions.checkNotNull(feverTriageModule);
            return this;
        }

        public Builder authorizationModule(AuthorizationModule authorizationModule) {
            this.authorizationModule = Preconditions.checkNotNull(authorizationModule);
            return this;
        }

        public Builder partnersModule(PartnersModule partnersModule) {
            this.partnersModule = Preconditions.checkNotNull(partnersModule);
            return this;
        }

        public Builder addMembersModule(AddMembersModule addMembersModule) {
            this.addMembersModule = Preconditions.checkNotNull(addMembersModule);
            return this;
        }
    }
}
