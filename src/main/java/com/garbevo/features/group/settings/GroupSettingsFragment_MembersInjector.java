/*
 * Fills GroupSettingsFragment's viewModel field with a GroupSettingsViewModel from the stored
 * Provider. The fragment's onCreateView reads that field, so injection has to run first.
 */
package com.garbevo.features.group.settings;

import com.garbevo.features.group.settings.model.GroupSettingsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupSettingsFragment_MembersInjector implements MembersInjector<GroupSettingsFragment> {
  private final Provider<GroupSettingsViewModel> viewModelProvider;

  public GroupSettingsFragment_MembersInjector(Provider<GroupSettingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<GroupSettingsFragment> create(
      Provider<GroupSettingsViewModel> viewModelProvider) {
    return new GroupSettingsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(GroupSettingsFragment instance) {
    // Rejects a null fragment with an explicit message before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }

  /**
   * Static form that takes the provider on each call. It has no null check, so a null instance
   * fails with a plain NullPointerException from the field write.
   */
  public static void injectViewModel(GroupSettingsFragment instance,
      Provider<GroupSettingsViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }
}
