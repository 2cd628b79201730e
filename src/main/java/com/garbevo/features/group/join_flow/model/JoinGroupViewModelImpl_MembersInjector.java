/*
 * Fills the eleven dependency fields of a JoinGroupViewModelImpl: device and group ids, the
 * join-flow flag, a birthday DateFormat, the groups API and stores, a Context, an image density
 * resolver, user settings and membership data. The eleven providers are fixed at construction, or
 * through create, which forwards them in the same order. Each injectMembers call reads every
 * provider with get() and assigns the result directly to the instance.
 */
package com.garbevo.features.group.join_flow.model;

import android.content.Context;

import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.group.details.model.GroupMembershipData;
import com.garbevo.server_api.groups.GroupsApi;

import dagger.MembersInjector;

import java.text.DateFormat;
import java.util.UUID;

import javax.inject.Provider;

public final class JoinGroupViewModelImpl_MembersInjector implements MembersInjector<JoinGroupViewModelImpl> {
  /**
   * Two UUID providers sit side by side, so swapping the device and group id arguments in create
   * or the constructor still compiles; the order must match.
   */
  private final Provider<UUID> mDeviceIdProvider;

  private final Provider<UUID> mGroupIdProvider;

  private final Provider<Boolean> mIsJoinFlowProvider;

  private final Provider<DateFormat> mBirthdayFormatProvider;

  private final Provider<GroupsApi> mGroupsApiProvider;

  private final Provider<GroupsDataStore> mGroupsStoreProvider;

  private final Provider<DataStore> mDataStoreProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<ImageDensityResolver> mImageDensityResolverProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<GroupMembershipData> mMembershipDataProvider;

  public JoinGroupViewModelImpl_MembersInjector(
      Provider<UUID> mDeviceIdProvider,
      Provider<UUID> mGroupIdProvider,
      Provider<Boolean> mIsJoinFlowProvider,
      Provider<DateFormat> mBirthdayFormatProvider,
      Provider<GroupsApi> mGroupsApiProvider,
      Provider<GroupsDataStore> mGroupsStoreProvider,
      Provider<DataStore> mDataStoreProvider,
      Provider<Context> mContextProvider,
      Provider<ImageDensityResolver> mImageDensityResolverProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<GroupMembershipData> mMembershipDataProvider) {
    this.mDeviceIdProvider = mDeviceIdProvider;
    this.mGroupIdProvider = mGroupIdProvider;
    this.mIsJoinFlowProvider = mIsJoinFlowProvider;
    this.mBirthdayFormatProvider = mBirthdayFormatProvider;
    this.mGroupsApiProvider = mGroupsApiProvider;
    this.mGroupsStoreProvider = mGroupsStoreProvider;
    this.mDataStoreProvider = mDataStoreProvider;
    this.mContextProvider = mContextProvider;
    this.mImageDensityResolverProvider = mImageDensityResolverProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.mMembershipDataProvider = mMembershipDataProvider;
  }

  /**
   * Static factory that passes its eleven providers to the constructor without change and in the
   * same order.
   */
  public static MembersInjector<JoinGroupViewModelImpl> create(
      Provider<UUID> mDeviceIdProvider,
      Provider<UUID> mGroupIdProvider,
      Provider<Boolean> mIsJoinFlowProvider,
      Provider<DateFormat> mBirthdayFormatProvider,
      Provider<GroupsApi> mGroupsApiProvider,
      Provider<GroupsDataStore> mGroupsStoreProvider,
      Provider<DataStore> mDataStoreProvider,
      Provider<Context> mContextProvider,
      Provider<ImageDensityResolver> mImageDensityResolverProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<GroupMembershipData> mMembershipDataProvider) {
    return new JoinGroupViewModelImpl_MembersInjector(
        mDeviceIdProvider,
        mGroupIdProvider,
        mIsJoinFlowProvider,
        mBirthdayFormatProvider,
        mGroupsApiProvider,
        mGroupsStoreProvider,
        mDataStoreProvider,
        mContextProvider,
        mImageDensityResolverProvider,
        userSettingsProvider,
        mMembershipDataProvider);
  }

  @Override
  public void injectMembers(JoinGroupViewModelImpl instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDeviceId = mDeviceIdProvider.get();
    instance.mGroupId = mGroupIdProvider.get();
    // The Boolean is unboxed here, so a provider returning null would throw NullPointerException.
    // The flag factory's null check rules that out whenever it backs this provider.
    instance.mIsJoinFlow = mIsJoinFlowProvider.get().booleanValue();
    instance.mBirthdayFormat = mBirthdayFormatProvider.get();
    instance.mGroupsApi = mGroupsApiProvider.get();
    instance.mGroupsStore = mGroupsStoreProvider.get();
    instance.mDataStore = mDataStoreProvider.get();
    instance.mContext = mContextProvider.get();
    instance.mImageDensityResolver = mImageDensityResolverProvider.get();
    instance.userSettings = userSettingsProvider.get();
    // Fields are assigned directly, so each must stay visible within this package.
    instance.mMembershipData = mMembershipDataProvider.get();
  }
}
