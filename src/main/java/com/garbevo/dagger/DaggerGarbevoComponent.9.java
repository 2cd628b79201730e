package com.garbevo.dagger;
import android.content.Context;
import android.content.SharedPreferences;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.details.GroupAuthorizationMonitor;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.features.group.details.GroupDetailsActivity_MembersInjector;
import com.garbevo.features.group.details.model.GroupDetailsGraph;
import com.garbevo.features.group.details.model.GroupFeedViewModel;
import com.garbevo.features.group.details.model.GroupMembershipData;
import com.garbevo.features.group.details.nurse_note.PostNurseNoteActivity;
import com.garbevo.features.group.details.nurse_note.PostNurseNoteActivity_MembersInjector;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteGraph;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteModule;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteModule_ProvideNurseNoteViewModelFactory;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModel;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModelImpl;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModelImpl_Factory;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteViewModelImpl_MembersInjector;
import com.garbevo.features.group.details.thermometers.ThermometerConfirmationFragment;
import com.garbevo.features.group.details.thermometers.ThermometerConfirmationFragment_MembersInjector;
import com.garbevo.features.group.details.thermometers.ThermometerManagementActivity;
import com.garbevo.features.group.details.thermometers.ThermometerManagementActivity_MembersInjector;
import com.garbevo.features.group.details.thermometers.ThermometerManagementFragment;
import com.garbevo.features.group.details.thermometers.ThermometerManagementFragment_MembersInjector;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementGraph;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementModule;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementModule_ProvideThermometerManagementViewModelFactory;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModel;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModelImpl;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModelImpl_Factory;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModelImpl_MembersInjector;
import com.garbevo.features.group.join_flow.JoinGroupActivity;
import com.garbevo.features.group.join_flow.JoinGroupActivity_MembersInjector;
import com.garbevo.features.group.join_flow.NotificationsPermissionFragment;
import com.garbevo.features.group.join_flow.NotificationsPermissionFragment_MembersInjector;
import com.garbevo.features.group.join_flow.RegisterStudentsFragment;
import com.garbevo.features.group.join_flow.RegisterStudentsFragment_MembersInjector;
import com.garbevo.features.group.join_flow.ThermometerDeliveryFragment;
import com.garbevo.features.group.join_flow.ThermometerDeliveryFragment_MembersInjector;
import com.garbevo.features.group.join_flow.WelcomeFragment;
import com.garbevo.features.group.join_flow.WelcomeFragment_MembersInjector;
import com.garbevo.features.group.join_flow.model.JoinGroupGraph;
import com.garbevo.features.group.join_flow.model.JoinGroupModule;
import com.garbevo.features.group.join_flow.model.JoinGroupModule_ProvideGroupJoinFlowFlagFactory;
import com.garbevo.features.group.join_flow.model.JoinGroupModule_ProvideGroupJoinViewModelFactory;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModel;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModelImpl;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModelImpl_Factory;
import com.garbevo.features.group.join_flow.model.JoinGroupViewModelImpl_MembersInjector;
import com.garbevo.features.group.settings.GroupPrivacyFragment;
import com.garbevo.features.group.settings.GroupPrivacyFragment_MembersInjector;
import com.garbevo.features.group.settings.GroupSettingsFragment;
import com.garbevo.features.group.settings.GroupSettingsFragment_MembersInjector;
import com.garbevo.features.group.settings.model.GroupSettingsGraph;
import com.garbevo.features.group.settings.model.GroupSettingsModule;
import com.garbevo.features.group.settings.model.GroupSettingsViewModel;
import com.garbevo.features.group.settings.model.GroupSettingsViewModel_Factory;
import com.garbevo.features.group.settings.model.GroupSettingsViewModel_MembersInjector;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.readout.model.ItemViewHolder;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.widget.DialogProvider;
import com.garbevo.widget.LoadingView_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.text.DateFormat;
import java.util.UUID;

import javax.inject.Provider;

/*
 * Dagger-generated component. The group details graph and its nested graphs for
 * thermometer management, nurse notes, group settings and joining a group wire
 * their view models and members injectors from the component's providers.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
  private Provider<Context> provideContextProvider;

  private Provider<UUID> provideInstallationIdProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<AuthorizationStateMonitor> provideAuthorizationMonitorProvider;

  private Provider<GroupsApi> provideGarbevoGroupsApiProvider;

  private Provider<GroupMessagesApi> provideGarbevoGroupMessagesApiProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<UserSettings> userSettingsProvider;

  private Provider<SponsorDataApi> sponsorDataApiProvider;

  private Provider<DateFormat> provideBirthdayFormatProvider;

  private Provider<UpdateManager> provideUpdateManagerProvider;

  private Provider<AppRater> provideAppRaterProvider;

  private Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private Provider<SupportSDK> provideSupportSDKProvider;

  private Provider<DialogProvider> provideDialogProvider;

  private Provider<GroupsDataStore> provideGroupsDataStoreProvider;

  private MembersInjector<ItemViewHolder> itemViewHolderMembersInjector;

  /**
   * Graph for one group's details screen. Its providers for group info, group id, feed view model,
   * image density, group authorization and membership data are read directly by the nested graphs
   * below, so every nested graph sees the same group as the instance that created it.
   */
  private final class GroupDetailsGraphImpl implements GroupDetailsGraph {
    private Provider<GroupInfo> provideGroupInfoProvider;

    private Provider<UUID> provideGroupIdProvider;

    private Provider<GroupFeedViewModel> provideGroupFeedViewModelProvider;

    private Provider<ImageDensityResolver> provideImageDensityResolvedProvider;

    private Provider<GroupAuthorizationMonitor> provideAuthorizedActivityProvider;

    private Provider<GroupMembershipData> provideMembershipDataProvider;

    /**
     * Graph for posting a nurse note. It combines this group's id and authorization with
     * component-wide APIs, preferences and context.
     */
    private final class NurseNoteGraphImpl implements NurseNoteGraph {
      private final NurseNoteModule nurseNoteModule;

      private Provider<NurseNoteViewModelImpl> nurseNoteViewModelImplProvider;

      private Provider<NurseNoteViewModel> provideNurseNoteViewModelProvider;

      private MembersInjector<NurseNoteViewModelImpl> nurseNoteViewModelImplMembersInjector;

      private MembersInjector<PostNurseNoteActivity> postNurseNoteActivityMembersInjector;

      /**
       * A null module fails here at construction, not later when a view model is first requested.
       */
      private NurseNoteGraphImpl(NurseNoteModule nurseNoteModuleParam) {
        this.nurseNoteModule = Preconditions.checkNotNull(nurseNoteModuleParam);
        initialize();
      }

      /**
       * Order matters: each field is built from the one assigned before it. Building a factory
       * from a members injector that is still null would hand a null to the generated factory.
       */
      private void initialize() {
        this.nurseNoteViewModelImplMembersInjector = NurseNoteViewModelImpl_MembersInjector
            .create(provideGroupIdProvider, provideInstallationIdProvider,
                provideGarbevoGroupsApiProvider,
                provideGarbevoGroupMessagesApiProvider, provideContextProvider);
        this.nurseNoteViewModelImplProvider = NurseNoteViewModelImpl_Factory
            .create(nurseNoteViewModelImplMembersInjector);
        // Not wrapped in DoubleCheck, so each request builds a new view model. An activity
        // injected twice gets two separate instances.
        this.provideNurseNoteViewModelProvider = NurseNoteModule_ProvideNurseNoteViewModelFactory
            .create(nurseNoteModule, nurseNoteViewModelImplProvider);
        // LoadingView_Factory.create() is unscoped, so each injection gets its own loading view.
        this.postNurseNoteActivityMembersInjector = PostNurseNoteActivity_MembersInjector
            .create(provideSharedPreferencesProvider, provideUpdateManagerProvider,
                provideAppRaterProvider, provideAuthorizationMonitorProvider,
                provideDataStoreProvider, activityCallbackManagerProvider,
                provideNurseNoteViewModelProvider,
                LoadingView_Factory.create(), provideAuthorizedActivityProvider,
                userSettingsProvider);
      }

      @Override
      public void inject(PostNurseNoteActivity activity) {
        postNurseNoteActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Graph for the thermometer management activity and its two fragments. They share a single
     * view model, held by the DoubleCheck provider below.
     */
    private final class ThermometerManagementGraphImpl implements ThermometerManagementGraph {
      private final ThermometerManagementModule thermometerManagementModule;

      private Provider<ThermometerManagementViewModelImpl> thermometerManagementViewModelImplProvider;

      private Provider<ThermometerManagementViewModel> provideThermometerManagementViewModelProvider;

      private MembersInjector<ThermometerManagementViewModelImpl> thermometerManagementViewModelImplMembersInjector;

      private MembersInjector<ThermometerManagementActivity> thermometerManagementActivityMembersInjector;

      private MembersInjector<ThermometerManagementFragment> thermometerManagementFragmentMembersInjector;

      private MembersInjector<ThermometerConfirmationFragment> thermometerConfirmationFragmentMembersInjector;

      /**
       * Same order rule as the other graphs: members injector, then factory, then the module
       * provider that wraps the factory.
       */
      private void initialize() {
        this.thermometerManagementViewModelImplMembersInjector = ThermometerManagementViewModelImpl_MembersInjector
            .create(provideGarbevoGroupsApiProvider, provideGroupIdProvider);
        this.thermometerManagementViewModelImplProvider = ThermometerManagementViewModelImpl_Factory
            .create(thermometerManagementViewModelImplMembersInjector);
        // DoubleCheck caches the first view model for the life of this graph instance. The
        // activity, the management fragment and the confirmation fragment therefore all work on
        // the same object. Removing the wrapper would give each of them a separate, unconnected
        // view model.
        this.provideThermometerManagementViewModelProvider = DoubleCheck
            .provider(ThermometerManagementModule_ProvideThermometerManagementViewModelFactory
                .create(thermometerManagementModule, thermometerManagementViewModelImplProvider));
        this.thermometerManagementActivityMembersInjector = ThermometerManagementActivity_MembersInjector
            .create(provideSharedPreferencesProvider, provideUpdateManagerProvider,
                provideAppRaterProvider, provideAuthorizationMonitorProvider,
                provideDataStoreProvider, activityCallbackManagerProvider,
                provideThermometerManagementViewModelProvider, provideAuthorizedActivityProvider);
        this.thermometerManagementFragmentMembersInjector = ThermometerManagementFragment_MembersInjector
            .create(provideThermometerManagementViewModelProvider);
        this.thermometerConfirmationFragmentMembersInjector = ThermometerConfirmationFragment_MembersInjector
            .create(provideThermometerManagementViewModelProvider);
      }

      @Override
      public void inject(ThermometerManagementActivity activity) {
        thermometerManagementActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(ThermometerManagementFragment fragment) {
        thermometerManagementFragmentMembersInjector.injectMembers(fragment);
      }

      @Override
      public void inject(ThermometerConfirmationFragment fragment) {
        thermometerConfirmationFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Graph for group settings. The view model provider is unscoped, so each injected fragment
     * gets its own GroupSettingsViewModel.
     */
    private final class GroupSettingsGraphImpl implements GroupSettingsGraph {
      private final GroupSettingsModule groupSettingsModule;

      private Provider<GroupSettingsViewModel> groupSettingsViewModelProvider;

      private MembersInjector<GroupSettingsViewModel> groupSettingsViewModelMembersInjector;

      private MembersInjector<GroupSettingsFragment> groupSettingsFragmentMembersInjector;

      private GroupSettingsGraphImpl(GroupSettingsModule groupSettingsModuleParam) {
        this.groupSettingsModule = Preconditions.checkNotNull(groupSettingsModuleParam);
        initialize();
      }

      /**
       * The members injector must exist before the factory that uses it. The factory in turn must
       * exist before the fragment injector that receives it.
       */
      private void initialize() {
        this.groupSettingsViewModelMembersInjector = GroupSettingsViewModel_MembersInjector
            .create(provideGroupIdProvider, provideInstallationIdProvider,
                provideGroupInfoProvider, provideContextProvider,
                provideGarbevoGroupsApiProvider, provideDataStoreProvider,
                provideGroupsDataStoreProvider, provideMembershipDataProvider,
                userSettingsProvider);
        this.groupSettingsViewModelProvider = GroupSettingsViewModel_Factory
            .create(groupSettingsViewModelMembersInjector);
        this.groupSettingsFragmentMembersInjector = GroupSettingsFragment_MembersInjector
            .create(groupSettingsViewModelProvider);
      }

      @Override
      public void inject(GroupSettingsFragment fragment) {
        groupSettingsFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Graph for the join-group flow and the group details activity. Every screen in the flow is
     * given the same cached JoinGroupViewModel.
     */
    private final class JoinGroupGraphImpl implements JoinGroupGraph {
      private final JoinGroupModule joinGroupModule;

      private Provider<Boolean> provideGroupJoinFlowFlagProvider;

      private Provider<JoinGroupViewModelImpl> joinGroupViewModelImplProvider;

      private Provider<JoinGroupViewModel> provideGroupJoinViewModelProvider;

      private MembersInjector<JoinGroupViewModelImpl> joinGroupViewModelImplMembersInjector;

      private MembersInjector<GroupDetailsActivity> groupDetailsActivityMembersInjector;

      private MembersInjector<WelcomeFragment> welcomeFragmentMembersInjector;

      private MembersInjector<GroupPrivacyFragment> groupPrivacyFragmentMembersInjector;

      private MembersInjector<RegisterStudentsFragment> registerStudentsFragmentMembersInjector;

      private MembersInjector<JoinGroupActivity> joinGroupActivityMembersInjector;

      /**
       * This is the join_flow.model ItemViewHolder, not the readout ItemViewHolder imported at the
       * top. The fully qualified name keeps the two apart, and this field hides the
       * component-level field of the same name inside this class.
       */
      private MembersInjector<com.garbevo.features.group.join_flow.model.ItemViewHolder> itemViewHolderMembersInjector;

      private MembersInjector<ThermometerDeliveryFragment> thermometerDeliveryFragmentMembersInjector;

      private MembersInjector<NotificationsPermissionFragment> notificationsPermissionFragmentMembersInjector;

      private JoinGroupGraphImpl(JoinGroupModule joinGroupModuleParam) {
        this.joinGroupModule = Preconditions.checkNotNull(joinGroupModuleParam);
        initialize();
      }

      private void initialize() {
        // Cached so the flag is read from the module once per graph, and every consumer of this
        // graph sees one consistent value.
        this.provideGroupJoinFlowFlagProvider = DoubleCheck
            .provider(JoinGroupModule_ProvideGroupJoinFlowFlagFactory
                .create(joinGroupModule));
        // The argument order must match the order in the generated
        // JoinGroupViewModelImpl_MembersInjector.create. Several arguments share a type
        // (installation id and group id are both UUID), so swapping them would still compile but
        // inject the wrong ids.
        this.joinGroupViewModelImplMembersInjector = JoinGroupViewModelImpl_MembersInjector
            .create(provideInstallationIdProvider, provideGroupIdProvider,
                provideGroupJoinFlowFlagProvider, provideBirthdayFormatProvider,
                provideGarbevoGroupsApiProvider, provideGroupsDataStoreProvider,
                provideDataStoreProvider, provideContextProvider,
                provideImageDensityResolvedProvider, userSettingsProvider,
                provideMembershipDataProvider);
        // Both the implementation provider and the interface provider below are cached. The
        // DoubleCheck on the interface provider alone would keep one instance for the interface
        // binding. The cache here also keeps direct requests for the implementation on that same
        // object.
        this.joinGroupViewModelImplProvider = DoubleCheck
            .provider(JoinGroupViewModelImpl_Factory
                .create(joinGroupViewModelImplMembersInjector));
        this.provideGroupJoinViewModelProvider = DoubleCheck
            .provider(JoinGroupModule_ProvideGroupJoinViewModelFactory
                .create(joinGroupModule, joinGroupViewModelImplProvider));
        // The group details activity is injected from this graph, not from the details graph,
        // because it needs the join view model. It shares that view model with the join fragments
        // created in the same graph.
        this.groupDetailsActivityMembersInjector = GroupDetailsActivity_MembersInjector
            .create(provideSharedPreferencesProvider, provideUpdateManagerProvider,
                provideAppRaterProvider, provideAuthorizationMonitorProvider,
                provideDataStoreProvider, activityCallbackManagerProvider, userSettingsProvider,
                provideSupportSDKProvider, provideGroupJoinViewModelProvider,
                sponsorDataApiProvider, LoadingView_Factory.create(),
                provideGroupFeedViewModelProvider, provideGroupInfoProvider,
                provideAuthorizedActivityProvider);
        // The welcome, privacy, register, delivery and notifications fragments all use the cached
        // provider, so answers given on one step are visible on the next.
        this.welcomeFragmentMembersInjector = WelcomeFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
        this.groupPrivacyFragmentMembersInjector = GroupPrivacyFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
        this.registerStudentsFragmentMembersInjector = RegisterStudentsFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
        this.joinGroupActivityMembersInjector = JoinGroupActivity_MembersInjector
            .create(provideSharedPreferencesProvider, provideUpdateManagerProvider,
                provideAppRaterProvider, provideAuthorizationMonitorProvider,
                provideDataStoreProvider, activityCallbackManagerProvider,
                provideGroupJoinViewModelProvider, userSettingsProvider, sponsorDataApiProvider);
        // Takes only component-wide providers, so it does not depend on this group. It is still
        // created once per graph instance.
        this.itemViewHolderMembersInjector = com.garbevo.features.group.join_flow.model.ItemViewHolder_MembersInjector
            .create(provideDialogProvider, provideBirthdayFormatProvider);
        this.thermometerDeliveryFragmentMembersInjector = ThermometerDeliveryFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
        this.notificationsPermissionFragmentMembersInjector = NotificationsPermissionFragment_MembersInjector
            .create(provideGroupJoinViewModelProvider);
      }

      /**
       * Only GroupDetailsActivity has an inject method here. The other injectors in this graph are
       * built in initialize but are not reached through any method in this class.
       */
      @Override
      public void inject(GroupDetailsActivity activity) {
        groupDetailsActivityMembersInjector.injectMembers(activity);
      }
    }
  }
}
