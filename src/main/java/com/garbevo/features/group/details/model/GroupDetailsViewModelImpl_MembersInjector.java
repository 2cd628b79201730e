/*
 * Fills the seven @Inject fields of GroupDetailsViewModelImpl, each from its own Provider.
 * injectMembers first rejects a null target, then sets every field by calling get() on its
 * provider, once per injection and in declaration order. The static inject methods each set a
 * single field from a provider passed in by the caller. Because the providers are queried on each
 * injection, the scoping of each binding decides whether instances are shared across view models.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;

import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.custom_themes.ImageDensityResolver;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

public final class GroupDetailsViewModelImpl_MembersInjector
    implements MembersInjector<GroupDetailsViewModelImpl> {
  private final Provider<UUID> groupIdProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<PromoAreaApi> promoApiProvider;

  private final Provider<GroupMessagesApi> messagesApiProvider;

  private final Provider<GroupsDataStore> groupsStoreProvider;

  private final Provider<ImageDensityResolver> imageDensityResolverProvider;

  /**
   * Only stores the providers; none of them is queried until an injection runs.
   */
  public GroupDetailsViewModelImpl_MembersInjector(
      Provider<UUID> groupIdProvider,
      Provider<Context> contextProvider,
      Provider<GroupsApi> groupsApiProvider,
      Provider<PromoAreaApi> promoApiProvider,
      Provider<GroupMessagesApi> messagesApiProvider,
      Provider<GroupsDataStore> groupsStoreProvider,
      Provider<ImageDensityResolver> imageDensityResolverProvider) {
    this.groupIdProvider = groupIdProvider;
    this.contextProvider = contextProvider;
    this.groupsApiProvider = groupsApiProvider;
    this.promoApiProvider = promoApiProvider;
    this.messagesApiProvider = messagesApiProvider;
    this.groupsStoreProvider = groupsStoreProvider;
    this.imageDensityResolverProvider = imageDensityResolverProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<GroupDetailsViewModelImpl> create(
      Provider<UUID> groupIdProvider,
      Provider<Context> contextProvider,
      Provider<GroupsApi> groupsApiProvider,
      Provider<PromoAreaApi> promoApiProvider,
      Provider<GroupMessagesApi> messagesApiProvider,
      Provider<GroupsDataStore> groupsStoreProvider,
      Provider<ImageDensityResolver> imageDensityResolverProvider) {
    return new GroupDetailsViewModelImpl_MembersInjector(
        groupIdProvider,
        contextProvider,
        groupsApiProvider,
        promoApiProvider,
        messagesApiProvider,
        groupsStoreProvider,
        imageDensityResolverProvider);
  }

  @Override
  public void injectMembers(GroupDetailsViewModelImpl instance) {
    // Null is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target's fields are package-private, so this assignment only compiles because the
    // injector is in the same package.
    instance.groupId = groupIdProvider.get();
    instance.context = contextProvider.get();
    // A value set here can later be replaced on the instance through setGroupsApi.
    instance.groupsApi = groupsApiProvider.get();
    instance.promoApi = promoApiProvider.get();
    instance.messagesApi = messagesApiProvider.get();
    instance.groupsStore = groupsStoreProvider.get();
    instance.imageDensityResolver = imageDensityResolverProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do not check instance for null, so a null
   * target fails at the field write.
   */
  public static void injectGroupId(GroupDetailsViewModelImpl instance, Provider<UUID> groupIdProvider) {
    instance.groupId = groupIdProvider.get();
  }

  public static void injectContext(GroupDetailsViewModelImpl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectGroupsApi(GroupDetailsViewModelImpl instance, Provider<GroupsApi> groupsApiProvider) {
    instance.groupsApi = groupsApiProvider.get();
  }

  public static void injectPromoApi(GroupDetailsViewModelImpl instance, Provider<PromoAreaApi> promoApiProvider) {
    instance.promoApi = promoApiProvider.get();
  }

  /**
   * Same pattern as the other setters: one get() call per invocation.
   */
  public static void injectMessagesApi(GroupDetailsViewModelImpl instance,
      Provider<GroupMessagesApi> messagesApiProvider) {
    instance.messagesApi = messagesApiProvider.get();
  }

  public static void injectGroupsStore(GroupDetailsViewModelImpl instance,
      Provider<GroupsDataStore> groupsStoreProvider) {
    instance.groupsStore = groupsStoreProvider.get();
  }

  public static void injectImageDensityResolver(GroupDetailsViewModelImpl instance,
      Provider<ImageDensityResolver> imageDensityResolverProvider) {
    instance.imageDensityResolver = imageDensityResolverProvider.get();
  }
}
