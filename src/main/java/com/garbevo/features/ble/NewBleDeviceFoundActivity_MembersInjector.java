/*
 * Fills the two injected fields of NewBleDeviceFoundActivity, themeManager and serializationApi,
 * from Dagger providers. injectMembers rejects a null instance and then calls each provider's get
 * at injection time. Whether the activity shares an instance with other classes therefore depends
 * on how each provider is scoped. The static inject methods set a single field each and do not
 * check for null.
 */
package com.garbevo.features.ble;

import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.serialization.api.SerializationApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewBleDeviceFoundActivity_MembersInjector
    implements MembersInjector<NewBleDeviceFoundActivity> {
  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<SerializationApi> serializationApiProvider;

  public NewBleDeviceFoundActivity_MembersInjector(
      Provider<ThemeManager> themeManagerProvider,
      Provider<SerializationApi> serializationApiProvider) {
    this.themeManagerProvider = themeManagerProvider;
    this.serializationApiProvider = serializationApiProvider;
  }

  public static MembersInjector<NewBleDeviceFoundActivity> create(
      Provider<ThemeManager> themeManagerProvider,
      Provider<SerializationApi> serializationApiProvider) {
    return new NewBleDeviceFoundActivity_MembersInjector(
        themeManagerProvider, serializationApiProvider);
  }

  @Override
  public void injectMembers(NewBleDeviceFoundActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeManager = themeManagerProvider.get();
    instance.serializationApi = serializationApiProvider.get();
  }

  public static void injectThemeManager(
      NewBleDeviceFoundActivity instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }

  public static void injectSerializationApi(
      NewBleDeviceFoundActivity instance,
      Provider<SerializationApi> serializationApiProvider) {
    instance.serializationApi = serializationApiProvider.get();
  }
}
