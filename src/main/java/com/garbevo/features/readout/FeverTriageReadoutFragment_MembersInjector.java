/*
 * Fills the theme manager, view customizer and data store fields of a FeverTriageReadoutFragment.
 * The three providers are captured once at construction, either directly or through create.
 * injectMembers then reads each one per call, in field order, so a provider that builds new
 * objects hands this fragment fresh ones.
 */
package com.garbevo.features.readout;

import com.garbevo.data.DataStore;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.custom_themes.view_customizer.ViewCustomizer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeverTriageReadoutFragment_MembersInjector
    implements MembersInjector<FeverTriageReadoutFragment> {
  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<ViewCustomizer> viewCustomizerProvider;

  private final Provider<DataStore> dataStoreProvider;

  public FeverTriageReadoutFragment_MembersInjector(
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.themeManagerProvider = themeManagerProvider;
    this.viewCustomizerProvider = viewCustomizerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<FeverTriageReadoutFragment> create(
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new FeverTriageReadoutFragment_MembersInjector(
        themeManagerProvider, viewCustomizerProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(FeverTriageReadoutFragment instance) {
    // The null check comes first, so a null target leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are plain assignments on the target, so the fields must be visible within this
    // package, and running injection twice overwrites them.
    instance.themeManager = themeManagerProvider.get();
    instance.viewCustomizer = viewCustomizerProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }
}
