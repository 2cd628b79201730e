/*
 * Fills the dependency fields of an existing FeverTriageViewModelImpl from eleven javax.inject
 * providers, as a Dagger MembersInjector. The constructor or create stores the providers once.
 * Each later injectMembers call asks every provider for a value and writes it straight into the
 * matching field of the given view model. Because the fields are assigned directly, they must be
 * visible from this package.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.content.Context;

import com.google.gson.Gson;
import com.garbevo.data.DataStore;
import com.garbevo.features.auth.UserSettings;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.server_api.illness_history.fever_triage.TriageApi;
import com.garbevo.server_api.illness_history.fever_triage.TriageFlowApi;
import com.garbevo.utils.LocationKeeper;

import dagger.MembersInjector;

import java.util.UUID;

import javax.inject.Provider;

/**
 * The injector holds only providers, never injected values, so one injector can serve any number
 * of view model instances.
 */
public final class FeverTriageViewModelImpl_MembersInjector implements MembersInjector<FeverTriageViewModelImpl> {

    private final Provider<FeverTriageContext> feverTriageContextProvider;

    private final Provider<Context> contextProvider;

    private final Provider<DataStore> dataStoreProvider;

    private final Provider<TriageApi> triageApiProvider;

    private final Provider<UserSettings> userSettingsProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * The value is written to the view model's deviceId field as whatever UUID this provider
     * yields.
     */
    private final Provider<UUID> deviceIdProvider;

    private final Provider<LocationKeeper> locationKeeperProvider;

    private final Provider<PromoAreaApi> promoApiProvider;

    private final Provider<TriageFlowApi> triageFlowApiProvider;

    private final Provider<ThemeManager> themeManagerProvider;

    /**
     * Providers are stored as given, with no null checks. A null provider fails only when
     * injectMembers reaches its get() call.
     */
    public FeverTriageViewModelImpl_MembersInjector(
            Provider<FeverTriageContext> feverTriageContextProvider,
            Provider<Context> contextProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<TriageApi> triageApiProvider,
            Provider<UserSettings> userSettingsProvider,
            Provider<Gson> gsonProvider,
            Provider<UUID> deviceIdProvider,
            Provider<LocationKeeper> locationKeeperProvider,
            Provider<PromoAreaApi> promoApiProvider,
            Provider<TriageFlowApi> triageFlowApiProvider,
            Provider<ThemeManager> themeManagerProvider) {
        this.feverTriageContextProvider = feverTriageContextProvider;
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.triageApiProvider = triageApiProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.gsonProvider = gsonProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.locationKeeperProvider = locationKeeperProvider;
        this.promoApiProvider = promoApiProvider;
        this.triageFlowApiProvider = triageFlowApiProvider;
        this.themeManagerProvider = themeManagerProvider;
    }

    /**
     * Same as the constructor. The arguments must be passed in this exact order, because several
     * share the Provider shape and a swap would not always fail to compile.
     */
    public static MembersInjector<FeverTriageViewModelImpl> create(
            Provider<FeverTriageContext> feverTriageContextProvider,
            Provider<Context> contextProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<TriageApi> triageApiProvider,
            Provider<UserSettings> userSettingsProvider,
            Provider<Gson> gsonProvider,
            Provider<UUID> deviceIdProvider,
            Provider<LocationKeeper> locationKeeperProvider,
            Provider<PromoAreaApi> promoApiProvider,
            Provider<TriageFlowApi> triageFlowApiProvider,
            Provider<ThemeManager> themeManagerProvider) {
        return new FeverTriageViewModelImpl_MembersInjector(
                feverTriageContextProvider,
                contextProvider,
                dataStoreProvider,
                triageApiProvider,
                userSettingsProvider,
                gsonProvider,
                deviceIdProvider,
                locationKeeperProvider,
                promoApiProvider,
                triageFlowApiProvider,
                themeManagerProvider);
    }

    @Override
    public void injectMembers(FeverTriageViewModelImpl instance) {
        // The check runs before any provider is touched, so a null instance leaves every provider
        // uncalled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() is called once per injection, in field order. If one throws, the
        // fields before it stay set and the ones after it keep their old values. Whether two view
        // models receive the same object depends on how each provider is bound.
        instance.feverTriageContext = feverTriageContextProvider.get();
        instance.context = contextProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.triageApi = triageApiProvider.get();
        instance.userSettings = userSettingsProvider.get();
        instance.gson = gsonProvider.get();
        instance.deviceId = deviceIdProvider.get();
        instance.locationKeeper = locationKeeperProvider.get();
        instance.promoApi = promoApiProvider.get();
        instance.triageFlowApi = triageFlowApiProvider.get();
        instance.themeManager = themeManagerProvider.get();
    }
}
