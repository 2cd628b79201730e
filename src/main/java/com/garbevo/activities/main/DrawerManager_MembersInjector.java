/*
 * Sets six dependencies of a DrawerManager through Dagger's MembersInjector contract, with each
 * field taking the value of its own javax.inject.Provider. Values are read when injection happens,
 * not when this object is built. The constructor and create only keep the six providers.
 * injectMembers fills every field in one pass, while the static inject methods fill one field each
 * from a provider passed in. Because the fields are assigned directly, DrawerManager's targets
 * must be visible from this package.
 */
package com.garbevo.activities.main;

import android.content.Context;

import com.garbevo.data.DataStore;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class DrawerManager_MembersInjector implements MembersInjector<DrawerManager> {

  /**
   * Providers are kept unresolved; nothing is fetched until injectMembers or a static setter calls
   * get().
   */
  private final javax.inject.Provider<ProfileIconRepository> iconRepositoryProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  private final javax.inject.Provider<Context> appContextProvider;

  private final javax.inject.Provider<AppPermissionChecker> permissionsCheckerProvider;

  private final javax.inject.Provider<DataStore> dataStoreProvider;

  private final javax.inject.Provider<GroupsDataStore> groupsDataStoreProvider;

  public DrawerManager_MembersInjector(
      javax.inject.Provider<ProfileIconRepository> iconRepositoryProvider,
      javax.inject.Provider<Picasso> picassoProvider,
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<AppPermissionChecker> permissionsCheckerProvider,
      javax.inject.Provider<DataStore> dataStoreProvider,
      javax.inject.Provider<GroupsDataStore> groupsDataStoreProvider) {
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.picassoProvider = picassoProvider;
    this.appContextProvider = appContextProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.groupsDataStoreProvider = groupsDataStoreProvider;
  }

  /**
   * Static factory returning a new injector over the same six providers, taken in the same order
   * as the constructor.
   */
  public static MembersInjector<DrawerManager> create(
      javax.inject.Provider<ProfileIconRepository> iconRepositoryProvider,
      javax.inject.Provider<Picasso> picassoProvider,
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<AppPermissionChecker> permissionsCheckerProvider,
      javax.inject.Provider<DataStore> dataStoreProvider,
      javax.inject.Provider<GroupsDataStore> groupsDataStoreProvider) {
    return new DrawerManager_MembersInjector(
        iconRepositoryProvider,
        picassoProvider,
        appContextProvider,
        permissionsCheckerProvider,
        dataStoreProvider,
        groupsDataStoreProvider);
  }

  @Override
  public void injectMembers(DrawerManager instance) {
    // The null check runs before any provider is asked, so a null instance leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider once. If one get() throws, the fields assigned above it keep
    // their new values and the ones below keep their old ones.
    instance.iconRepository = iconRepositoryProvider.get();
    instance.picasso = picassoProvider.get();
    instance.appContext = appContextProvider.get();
    instance.permissionsChecker = permissionsCheckerProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.groupsDataStore = groupsDataStoreProvider.get();
  }

  /**
   * Sets only iconRepository, asking the given provider once, and leaves the other five fields as
   * they are. A null instance fails with NullPointerException on the assignment, since nothing
   * checks it here.
   */
  public static void injectIconRepository(
      DrawerManager instance,
      javax.inject.Provider<ProfileIconRepository> iconRepositoryProvider) {
    instance.iconRepository = iconRepositoryProvider.get();
  }

  public static void injectPicasso(
      DrawerManager instance, javax.inject.Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectAppContext(
      DrawerManager instance, javax.inject.Provider<Context> appContextProvider) {
    instance.appContext = appContextProvider.get();
  }

  public static void injectPermissionsChecker(
      DrawerManager instance,
      javax.inject.Provider<AppPermissionChecker> permissionsCheckerProvider) {
    instance.permissionsChecker = permissionsCheckerProvider.get();
  }

  public static void injectDataStore(
      DrawerManager instance, javax.inject.Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectGroupsDataStore(
      DrawerManager instance, javax.inject.Provider<GroupsDataStore> groupsDataStoreProvider) {
    instance.groupsDataStore = groupsDataStoreProvider.get();
  }
}
