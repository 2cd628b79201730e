/*
 * Builds a GroupSearchViewModelFactory for Dagger from five injected Providers. The providers are
 * stored at construction and read only inside get(). Each get() call therefore asks every provider
 * again for an instance. Whether those are fresh or shared objects depends on how each provider is
 * scoped. create() is a static entry point that wraps the same five providers in a new instance.
 */
package com.garbevo.features.group.search.model;

import com.garbevo.data.GroupsDataStore;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.places.PlacesApi;
import com.garbevo.utils.location.LocationLive;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSearchViewModelFactory_Factory implements Factory<GroupSearchViewModelFactory> {
  /**
   * Each Provider is kept unresolved so dependencies are created on demand in get() rather than
   * when this factory is built.
   */
  private final Provider<GroupsDataStore> storeProvider;

  private final Provider<LocationLive> phoneLocationLiveProvider;

  private final Provider<PlacesApi> placesApiProvider;

  private final Provider<SearchInteractor> groupSearchInteractorProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public GroupSearchViewModelFactory_Factory(
      Provider<GroupsDataStore> storeProvider,
      Provider<LocationLive> phoneLocationLiveProvider,
      Provider<PlacesApi> placesApiProvider,
      Provider<SearchInteractor> groupSearchInteractorProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.storeProvider = storeProvider;
    this.phoneLocationLiveProvider = phoneLocationLiveProvider;
    this.placesApiProvider = placesApiProvider;
    this.groupSearchInteractorProvider = groupSearchInteractorProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  /**
   * Pulls one value from each provider in constructor order (store, phone location, places API,
   * search interactor, groups API) and hands them to a new GroupSearchViewModelFactory.
   */
  @Override
  public GroupSearchViewModelFactory get() {
    return new GroupSearchViewModelFactory(
        storeProvider.get(),
        phoneLocationLiveProvider.get(),
        placesApiProvider.get(),
        groupSearchInteractorProvider.get(),
        groupsApiProvider.get());
  }

  /**
   * Returns the Factory interface rather than the concrete class; the result is the same as
   * calling the constructor with these providers.
   */
  public static Factory<GroupSearchViewModelFactory> create(
      Provider<GroupsDataStore> storeProvider,
      Provider<LocationLive> phoneLocationLiveProvider,
      Provider<PlacesApi> placesApiProvider,
      Provider<SearchInteractor> groupSearchInteractorProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new GroupSearchViewModelFactory_Factory(
        storeProvider,
        phoneLocationLiveProvider,
        placesApiProvider,
        groupSearchInteractorProvider,
        groupsApiProvider);
  }
}
