/*
 * Fills the two @Inject fields of ProfileDeeplinkActionManager by calling get on the matching
 * provider at injection time. injectMembers sets both fields after rejecting a null instance,
 * while the static injectStore and injectRemindersViewModel each set one field without that check.
 * The fields are package-private, so this class must stay in the manager's package to write them.
 */
package com.garbevo.activities.main;

import com.garbevo.data.DataStore;
import com.garbevo.features.illness_history.fever_triage.model.RemindersViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDeeplinkActionManager_MembersInjector
    implements MembersInjector<ProfileDeeplinkActionManager> {
  private final Provider<DataStore> storeProvider;

  private final Provider<RemindersViewModel> remindersViewModelProvider;

  public ProfileDeeplinkActionManager_MembersInjector(
      Provider<DataStore> storeProvider, Provider<RemindersViewModel> remindersViewModelProvider) {
    this.storeProvider = storeProvider;
    this.remindersViewModelProvider = remindersViewModelProvider;
  }

  public static MembersInjector<ProfileDeeplinkActionManager> create(
      Provider<DataStore> storeProvider, Provider<RemindersViewModel> remindersViewModelProvider) {
    return new ProfileDeeplinkActionManager_MembersInjector(
        storeProvider, remindersViewModelProvider);
  }

  @Override
  public void injectMembers(ProfileDeeplinkActionManager instance) {
    // A null instance is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
    instance.remindersViewModel = remindersViewModelProvider.get();
  }

  public static void injectStore(
      ProfileDeeplinkActionManager instance, Provider<DataStore> storeProvider) {
    instance.store = storeProvider.get();
  }

  public static void injectRemindersViewModel(
      ProfileDeeplinkActionManager instance,
      Provider<RemindersViewModel> remindersViewModelProvider) {
    instance.remindersViewModel = remindersViewModelProvider.get();
  }
}
