package com.garbevo.dagger;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garbevo.activities.state.ActivityCallbackManager;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.auth.RequestAuthorizer;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.features.group.details.GroupAuthorizationMonitor;
import com.garbevo.features.group.details.GroupAuthorizationMonitorImpl;
import com.garbevo.features.group.details.GroupAuthorizationMonitorImpl_Factory;
import com.garbevo.features.group.details.GroupAuthorizationMonitorImpl_MembersInjector;
import com.garbevo.features.group.details.GroupFeedFragment;
import com.garbevo.features.group.details.GroupFeedFragment_MembersInjector;
import com.garbevo.features.group.details.GroupMessagesActivity;
import com.garbevo.features.group.details.GroupMessagesActivity_MembersInjector;
import com.garbevo.features.group.details.GroupMessagesFragment;
import com.garbevo.features.group.details.GroupMessagesFragment_MembersInjector;
import com.garbevo.features.group.details.PostMessageActivity;
import com.garbevo.features.group.details.PostMessageActivity_MembersInjector;
import com.garbevo.features.group.details.model.FeedItemViewHolder;
import com.garbevo.features.group.details.model.FeedItemViewHolder_MembersInjector;
import com.garbevo.features.group.details.model.GroupDetailsGraph;
import com.garbevo.features.group.details.model.GroupDetailsModule;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideAuthorizedActivityFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideDateFormatForDayFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideDateFormatForDayOtherYearFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideDateFormatForDayThisYearFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideGroupDetailsViewModelFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideGroupFeedViewModelFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideGroupIdFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideGroupInfoFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideImageDensityResolvedFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvideMembershipDataFactory;
import com.garbevo.features.group.details.model.GroupDetailsModule_ProvidePostMessageViewModelFactory;
import com.garbevo.features.group.details.model.GroupDetailsViewModel;
import com.garbevo.features.group.details.model.GroupDetailsViewModelImpl_Factory;
import com.garbevo.features.group.details.model.GroupDetailsViewModelImpl_MembersInjector;
import com.garbevo.features.group.details.model.GroupFeedAdapter;
import com.garbevo.features.group.details.model.GroupFeedViewModel;
import com.garbevo.features.group.details.model.GroupFeedViewModelImpl_Factory;
import com.garbevo.features.group.details.model.GroupFeedViewModelImpl_MembersInjector;
import com.garbevo.features.group.details.model.GroupMembershipData;
import com.garbevo.features.group.details.model.GroupMessagesViewModel;
import com.garbevo.features.group.details.model.GroupMessagesViewModelImpl;
import com.garbevo.features.group.details.model.GroupMessagesViewModelImpl_Factory;
import com.garbevo.features.group.details.model.GroupMessagesViewModelImpl_MembersInjector;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteGraph;
import com.garbevo.features.group.details.nurse_note.model.NurseNoteModule;
import com.garbevo.features.group.details.thermometers.ThermometerConfirmationFragment;
import com.garbevo.features.group.details.thermometers.ThermometerManagementActivity;
import com.garbevo.features.group.details.thermometers.ThermometerManagementFragment;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementGraph;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementModule;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModel;
import com.garbevo.features.group.details.thermometers.model.ThermometerManagementViewModelImpl;
import com.garbevo.features.group.join_flow.model.JoinGroupGraph;
import com.garbevo.features.group.join_flow.model.JoinGroupModule;
import com.garbevo.features.group.settings.model.GroupSettingsGraph;
import com.garbevo.features.group.settings.model.GroupSettingsModule;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.ratings.AppRater;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.search.GroupInfo;
import com.garbevo.widget.LoadingView_Factory;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.text.DateFormat;
import java.util.UUID;

import javax.inject.Provider;

/**
 * Component that wires the app-wide providers and builds nested graphs from them; each nested
 * graph reads these outer fields, so they must be assigned before any nested graph is created.
 */
public final class DaggerGarbevoComponent implements GarbevoComponent {
  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<UpdateManager> provideUpdateManagerProvider;

  private Provider<AppRater> provideAppRaterProvider;

  private Provider<AuthorizationStateMonitor> provideAuthorizationMonitorProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<ActivityCallbackManager> activityCallbackManagerProvider;

  private Provider<GroupsDataStore> provideGroupsDataStoreProvider;

  private Provider<GroupMessagesApi> provideGarbevoGroupMessagesApiProvider;

  private Provider<GroupsApi> provideGarbevoGroupsApiProvider;

  private Provider<PromoAreaApi> providePromoAreaApiProvider;

  private Provider<UserSettings> userSettingsProvider;

  private Provider<AppPermissionChecker> provideAppPermissionCheckerProvider;

  private Provider<ProfileIconRepository> provideProfileIconRepositoryProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<RequestAuthorizer> provideRequestAuthorizerProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<UUID> provideInstallationIdProvider;

  /**
   * Graph scoped to one group's detail screens; bindings wrapped in DoubleCheck are created once
   * per GroupDetailsGraphImpl instance, so every screen injected from the same graph shares them.
   */
  private final class GroupDetailsGraphImpl implements GroupDetailsGraph {
    private final GroupDetailsModule groupDetailsModule;

    private Provider<UUID> provideGroupIdProvider;

    private Provider<ImageDensityResolver> provideImageDensityResolvedProvider;

    /**
     * Raw MembersInjector and Provider types here mean the implementation type is not named at
     * this point; only the module's provide methods expose it as GroupDetailsViewModel.
     */
    private MembersInjector groupDetailsViewModelImplMembersInjector;

    private Provider groupDetailsViewModelImplProvider;

    private Provider<GroupDetailsViewModel> provideGroupDetailsViewModelProvider;

    private MembersInjector groupFeedViewModelImplMembersInjector;

    private Provider groupFeedViewModelImplProvider;

    private Provider<GroupFeedViewModel> provideGroupFeedViewModelProvider;

    private Provider<GroupInfo> provideGroupInfoProvider;

    private MembersInjector<GroupFeedFragment> groupFeedFragmentMembersInjector;

    private Provider<DateFormat> provideDateFormatForDayProvider;

    private Provider<DateFormat> provideDateFormatForDayThisYearProvider;

    private Provider<DateFormat> provideDateFormatForDayOtherYearProvider;

    private MembersInjector<FeedItemViewHolder> feedItemViewHolderMembersInjector;

    private MembersInjector<GroupMessagesViewModelImpl> groupMessagesViewModelImplMembersInjector;

    private Provider<GroupMessagesViewModelImpl> groupMessagesViewModelImplProvider;

    private Provider<GroupMessagesViewModel> providePostMessageViewModelProvider;

    private Provider<GroupAuthorizationMonitor> provideAuthorizedActivityProvider;

    private Provider<GroupAuthorizationMonitorImpl> groupAuthorizationMonitorImplProvider;

    private MembersInjector<PostMessageActivity> postMessageActivityMembersInjector;

    private MembersInjector<GroupMessagesFragment> groupMessagesFragmentMembersInjector;

    private MembersInjector<GroupMessagesActivity> groupMessagesActivityMembersInjector;

    private MembersInjector<GroupAuthorizationMonitorImpl> groupAuthorizationMonitorImplMembersInjector;

    private Provider<GroupMembershipData> provideMembershipDataProvider;

    /**
     * Rejects a null module before initialize runs, because every factory created there captures
     * this module.
     */
    private GroupDetailsGraphImpl(GroupDetailsModule groupDetailsModule) {
      this.groupDetailsModule = Preconditions.checkNotNull(groupDetailsModule);
      initialize();
    }

    /**
     * Assignment order matters: each provider is passed to later factories by reference at
     * creation time, so a field read before it is assigned would be captured as null. For example,
     * provideGroupIdProvider is set first because the view model, fragment and monitor injectors
     * all take it.
     */
    private void initialize() {
      // Wrapped in DoubleCheck so the group id is computed once and the same UUID is seen by every
      // consumer in this graph.
      this.provideGroupIdProvider = DoubleCheck.provider(GroupDetailsModule_ProvideGroupIdFactory.create(groupDetailsModule));
      this.provideImageDensityResolvedProvider = DoubleCheck.provider(GroupDetailsModule_ProvideImageDensityResolvedFactory.create(groupDetailsModule, provideContextProvider));
      this.groupDetailsViewModelImplMembersInjector = GroupDetailsViewModelImpl_MembersInjector.create(provideGroupIdProvider, provideContextProvider, provideGarbevoGroupsApiProvider, providePromoAreaApiProvider, provideGarbevoGroupMessagesApiProvider, provideGroupsDataStoreProvider, provideImageDensityResolvedProvider);
      // Not wrapped in DoubleCheck, so each request builds and injects a new view model instance.
      this.groupDetailsViewModelImplProvider = GroupDetailsViewModelImpl_Factory.create(groupDetailsViewModelImplMembersInjector);
      // Left unscoped, unlike the feed view model below, so GroupFeedFragment and
      // FeedItemViewHolder may each receive a different GroupDetailsViewModel.
      this.provideGroupDetailsViewModelProvider = GroupDetailsModule_ProvideGroupDetailsViewModelFactory.create(groupDetailsModule, groupDetailsViewModelImplProvider);
      this.groupFeedViewModelImplMembersInjector = GroupFeedViewModelImpl_MembersInjector.create(provideContextProvider, provideGroupIdProvider, provideInstallationIdProvider, provideGarbevoGroupMessagesApiProvider, provideGarbevoGroupsApiProvider, providePromoAreaApiProvider, provideImageDensityResolvedProvider, provideDataStoreProvider, provideGroupsDataStoreProvider, provideGsonProvider, provideRequestAuthorizerProvider);
      this.groupFeedViewModelImplProvider = GroupFeedViewModelImpl_Factory.create(groupFeedViewModelImplMembersInjector);
      // Scoped here, so the feed fragment and every feed item view holder share a single feed view
      // model even though the Impl provider beneath it creates new instances.
      this.provideGroupFeedViewModelProvider = DoubleCheck.provider(GroupDetailsModule_ProvideGroupFeedViewModelFactory.create(groupDetailsModule, groupFeedViewModelImplProvider));
      this.provideGroupInfoProvider = DoubleCheck.provider(GroupDetailsModule_ProvideGroupInfoFactory.create(groupDetailsModule, provideGroupsDataStoreProvider));
      this.groupFeedFragmentMembersInjector = GroupFeedFragment_MembersInjector.create(provideGroupIdProvider, provideGroupDetailsViewModelProvider, provideGroupFeedViewModelProvider, provideDataStoreProvider, provideGroupInfoProvider, userSettingsProvider, provideAppPermissionCheckerProvider);
      // Three separate date formats are cached once each per graph, then handed to
      // FeedItemViewHolder, which chooses among them.
      this.provideDateFormatForDayProvider = DoubleCheck.provider(GroupDetailsModule_ProvideDateFormatForDayFactory.create(groupDetailsModule, provideContextProvider));
      this.provideDateFormatForDayThisYearProvider = DoubleCheck.provider(GroupDetailsModule_ProvideDateFormatForDayThisYearFactory.create(groupDetailsModule, provideContextProvider));
      this.provideDateFormatForDayOtherYearProvider = DoubleCheck.provider(GroupDetailsModule_ProvideDateFormatForDayOtherYearFactory.create(groupDetailsModule, provideContextProvider));
      this.feedItemViewHolderMembersInjector = FeedItemViewHolder_MembersInjector.create(provideContextProvider, providePicassoProvider, provideProfileIconRepositoryProvider, provideGroupDetailsViewModelProvider, provideGroupFeedViewModelProvider, provideDateFormatForDayProvider, provideDateFormatForDayThisYearProvider, provideDateFormatForDayOtherYearProvider);
      this.groupMessagesViewModelImplMembersInjector = GroupMessagesViewModelImpl_MembersInjector.create(provideContextProvider, provideGroupIdProvider, provideInstallationIdProvider, provideGarbevoGroupMessagesApiProvider);
      this.groupMessagesViewModelImplProvider = GroupMessagesViewModelImpl_Factory.create(groupMessagesViewModelImplMembersInjector);
      // Scoped, so PostMessageActivity and GroupMessagesFragment injected from this graph share
      // one messages view model.
      this.providePostMessageViewModelProvider = DoubleCheck.provider(GroupDetailsModule_ProvidePostMessageViewModelFactory.create(groupDetailsModule, groupMessagesViewModelImplProvider));
      this.groupAuthorizationMonitorImplMembersInjector = GroupAuthorizationMonitorImpl_MembersInjector.create(provideGroupIdProvider);
      this.groupAuthorizationMonitorImplProvider = GroupAuthorizationMonitorImpl_Factory.create(groupAuthorizationMonitorImplMembersInjector);
      // Scoped, so the post and messages activities see the same authorization monitor for this
      // group.
      this.provideAuthorizedActivityProvider = DoubleCheck.provider(GroupDetailsModule_ProvideAuthorizedActivityFactory.create(groupDetailsModule, groupAuthorizationMonitorImplProvider));
      // Argument order must match the parameter order of the injector's create method; the leading
      // six are the same outer providers given to GroupMessagesActivity.
      // LoadingView_Factory.create() provides a new loading view on each request.
      this.postMessageActivityMembersInjector = PostMessageActivity_MembersInjector.create(provideSharedPreferencesProvider, provideUpdateManagerProvider, provideAppRaterProvider, provideAuthorizationMonitorProvider, provideDataStoreProvider, activityCallbackManagerProvider, providePostMessageViewModelProvider, LoadingView_Factory.create(), provideAuthorizedActivityProvider, provideGroupsDataStoreProvider);
      this.groupMessagesFragmentMembersInjector = GroupMessagesFragment_MembersInjector.create(provideGroupsDataStoreProvider, providePostMessageViewModelProvider, provideGroupIdProvider, provideGsonProvider);
      this.groupMessagesActivityMembersInjector = GroupMessagesActivity_MembersInjector.create(provideSharedPreferencesProvider, provideUpdateManagerProvider, provideAppRaterProvider, provideAuthorizationMonitorProvider, provideDataStoreProvider, activityCallbackManagerProvider, provideAuthorizedActivityProvider, provideGroupsDataStoreProvider);
      // Built last and not used by any injector in this graph; it is still scoped once per graph.
      this.provideMembershipDataProvider = DoubleCheck.provider(GroupDetailsModule_ProvideMembershipDataFactory.create(groupDetailsModule));
    }

    @Override
    public void inject(GroupFeedAdapter groupFeedAdapter) {
      // GroupFeedAdapter has no injectable members, so this call leaves the adapter unchanged.
      MembersInjectors.<GroupFeedAdapter>noOp().injectMembers(groupFeedAdapter);
    }

    @Override
    public void inject(GroupFeedFragment groupFeedFragment) {
      groupFeedFragmentMembersInjector.injectMembers(groupFeedFragment);
    }

    @Override
    public void inject(FeedItemViewHolder feedItemViewHolder) {
      feedItemViewHolderMembersInjector.injectMembers(feedItemViewHolder);
    }

    @Override
    public void inject(PostMessageActivity postMessageActivity) {
      postMessageActivityMembersInjector.injectMembers(postMessageActivity);
    }

    @Override
    public void inject(GroupMessagesFragment groupMessagesFragment) {
      groupMessagesFragmentMembersInjector.injectMembers(groupMessagesFragment);
    }

    @Override
    public void inject(GroupMessagesActivity groupMessagesActivity) {
      groupMessagesActivityMembersInjector.injectMembers(groupMessagesActivity);
    }

    /**
     * Each call returns a new child graph, so nothing scoped inside it is shared between calls;
     * the child can still read this graph's providers and the outer component's providers.
     */
    @Override
    public JoinGroupGraph plus(JoinGroupModule joinGroupModule) {
      return new JoinGroupGraphImpl(joinGroupModule);
    }

    @Override
    public GroupSettingsGraph plus(GroupSettingsModule groupSettingsModule) {
      return new GroupSettingsGraphImpl(groupSettingsModule);
    }

    @Override
    public NurseNoteGraph plus(NurseNoteModule nurseNoteModule) {
      return new NurseNoteGraphImpl(nurseNoteModule);
    }

    @Override
    public ThermometerManagementGraph plus(ThermometerManagementModule thermometerManagementModule) {
      return new ThermometerManagementGraphImpl(thermometerManagementModule);
    }

    /**
     * Child graph created from a GroupDetailsGraphImpl; as an inner class it reaches the
     * group-scoped providers such as the group id through the enclosing instance.
     */
    private final class ThermometerManagementGraphImpl implements ThermometerManagementGraph {
      private final ThermometerManagementModule thermometerManagementModule;

      private MembersInjector<ThermometerManagementViewModelImpl> thermometerManagementViewModelImplMembersInjector;

      private Provider<ThermometerManagementViewModelImpl> thermometerManagementViewModelImplProvider;

      private Provider<ThermometerManagementViewModel> provideThermometerManagementViewModelProvider;

      private MembersInjector<ThermometerManagementFragment> thermometerManagementFragmentMembersInjector;

      private MembersInjector<ThermometerConfirmationFragment> thermometerConfirmationFragmentMembersInjector;

      private MembersInjector<ThermometerManagementActivity> thermometerManagementActivityMembersInjector;

      /**
       * Same null check as the parent graph; the module must be non-null before initialize builds
       * the thermometer providers from it.
       */
      private ThermometerManagementGraphImpl(ThermometerManagementModule thermometerManagementModule) {
        this.thermometerManagementModule = Preconditions.checkNotNull(thermometerManagementModule);
        initialize();
      }
    }
  }
}
