/*
 * Fills the injected fields of a GroupFeedViewModelImpl from eleven Dagger providers: context,
 * group and device ids, the group message, group and promo APIs, image density resolver, two data
 * stores, Gson and request authorizer. The constructor, or create, stores the providers.
 * injectMembers later pulls one value from each and assigns it straight to the matching field, so
 * the target class must keep those fields visible to this package. Each static inject method sets
 * just one field from the provider passed to it.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;

import com.google.gson.Gson;
import com.garbevo.auth.RequestAuthorizer;
import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class GroupFeedViewModelImpl_MembersInjector
    implements MembersInjector<GroupFeedViewModelImpl> {
  /**
   * Each field holds a provider rather than a value, and get() runs only at injection time, so
   * whatever a provider returns then is what the view model keeps.
   */
  private final Provider<Context> contextProvider;

  /**
   * This and deviceIdProvider are both Provider<UUID>, so the compiler cannot tell them apart;
   * only the constructor argument order decides which id lands in groupId and which in deviceId.
   */
  private final Provider<UUID> groupIdProvider;

  private final Provider<UUID> deviceIdProvider;

  private final Provider<GroupMessagesApi> groupMessagesApiProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<PromoAreaApi> promoApiProvider;

  private final Provider<ImageDensityResolver> imageDensityResolverProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<GroupsDataStore> groupsStoreProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RequestAuthorizer> authorizerProvider;

  /**
   * Arguments must arrive in exactly this order; swapping the two UUID providers would still
   * compile but would put the device id into groupId.
   */
  public GroupFeedViewModelImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<UUID> groupIdProvider,
      Provider<UUID> deviceIdProvider,
      Provider<GroupMessagesApi> groupMessagesApiProvider,
      Provider<GroupsApi> groupsApiProvider,
      Provider<PromoAreaApi> promoApiProvider,
      Provider<ImageDensityResolver> imageDensityResolverProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<GroupsDataStore> groupsStoreProvider,
      Provider<Gson> gsonProvider,
      Provider<RequestAuthorizer> authorizerProvider) {
    this.contextProvider = contextProvider;
    this.groupIdProvider = groupIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.groupMessagesApiProvider = groupMessagesApiProvider;
    this.groupsApiProvider = groupsApiProvider;
    this.promoApiProvider = promoApiProvider;
    this.imageDensityResolverProvider = imageDensityResolverProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.groupsStoreProvider = groupsStoreProvider;
    this.gsonProvider = gsonProvider;
    this.authorizerProvider = authorizerProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, with the same argument order.
   */
  public static MembersInjector<GroupFeedViewModelImpl> create(
      Provider<Context> contextProvider,
      Provider<UUID> groupIdProvider,
      Provider<UUID> deviceIdProvider,
      Provider<GroupMessagesApi> groupMessagesApiProvider,
      Provider<GroupsApi> groupsApiProvider,
      Provider<PromoAreaApi> promoApiProvider,
      Provider<ImageDensityResolver> imageDensityResolverProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<GroupsDataStore> groupsStoreProvider,
      Provider<Gson> gsonProvider,
      Provider<RequestAuthorizer> authorizerProvider) {
    return new GroupFeedViewModelImpl_MembersInjector(
        contextProvider,
        groupIdProvider,
        deviceIdProvider,
        groupMessagesApiProvider,
        groupsApiProvider,
        promoApiProvider,
        imageDensityResolverProvider,
        dataStoreProvider,
        groupsStoreProvider,
        gsonProvider,
        authorizerProvider);
  }

  @Override
  public void injectMembers(GroupFeedViewModelImpl instance) {
    // A null target fails here, before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order with one get() per provider; if a provider throws,
    // the fields after it stay unset on the instance.
    instance.context = contextProvider.get();
    instance.groupId = groupIdProvider.get();
    instance.deviceId = deviceIdProvider.get();
    instance.groupMessagesApi = groupMessagesApiProvider.get();
    instance.groupsApi = groupsApiProvider.get();
    instance.promoApi = promoApiProvider.get();
    instance.imageDensityResolver = imageDensityResolverProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.groupsStore = groupsStoreProvider.get();
    instance.gson = gsonProvider.get();
    instance.authorizer = authorizerProvider.get();
  }

  /**
   * Sets only the context field; the static inject methods below work the same way for their own
   * single field and leave the rest untouched.
   */
  public static void injectContext(
      GroupFeedViewModelImpl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectGroupId(
      GroupFeedViewModelImpl instance, Provider<UUID> groupIdProvider) {
    instance.groupId = groupIdProvider.get();
  }

  public static void injectDeviceId(
      GroupFeedViewModelImpl instance, Provider<UUID> deviceIdProvider) {
    instance.deviceId = deviceIdProvider.get();
  }

  public static void injectGroupMessagesApi(
      GroupFeedViewModelImpl instance, Provider<GroupMessagesApi> groupMessagesApiProvider) {
    instance.groupMessagesApi = groupMessagesApiProvider.get();
  }

  public static void injectGroupsApi(
      GroupFeedViewModelImpl instance, Provider<GroupsApi> groupsApiProvider) {
    instance.groupsApi = groupsApiProvider.get();
  }

  public static void injectPromoApi(
      GroupFeedViewModelImpl instance, Provider<PromoAreaApi> promoApiProvider) {
    instance.promoApi = promoApiProvider.get();
  }

  public static void injectImageDensityResolver(
      GroupFeedViewModelImpl instance, Provider<ImageDensityResolver> imageDensityResolverProvider) {
    instance.imageDensityResolver = imageDensityResolverProvider.get();
  }

  public static void injectDataStore(
      GroupFeedViewModelImpl instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectGroupsStore(
      GroupFeedViewModelImpl instance, Provider<GroupsDataStore> groupsStoreProvider) {
    instance.groupsStore = groupsStoreProvider.get();
  }

  public static void injectGson(GroupFeedViewModelImpl instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectAuthorizer(
      GroupFeedViewModelImpl instance, Provider<RequestAuthorizer> authorizerProvider) {
    instance.authorizer = authorizerProvider.get();
  }
}
