/*
 * Implements Dagger's MembersInjector for MasterEvent.Builder, filling its three package-private
 * injected fields from providers held since construction. injectMembers sets all three at once;
 * the static helpers each set one field from a given provider.
 */
package com.garbevo.data.entries;

import android.content.Context;

import com.garbevo.data.MasterEventsDataStore;
import com.garbevo.utils.LocationKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterEvent_Builder_MembersInjector implements MembersInjector<MasterEvent.Builder> {
    private final Provider<Context> contextProvider;
    private final Provider<LocationKeeper> locationKeeperProvider;
    private final Provider<MasterEventsDataStore> eventsDataStoreProvider;

    /**
     * Providers are stored, not called; nothing is resolved until injectMembers or a static helper
     * runs.
     */
    public MasterEvent_Builder_MembersInjector(Provider<Context> contextProvider, Provider<LocationKeeper> locationKeeperProvider, Provider<MasterEventsDataStore> eventsDataStoreProvider) {
        this.contextProvider = contextProvider;
        this.locationKeeperProvider = locationKeeperProvider;
        this.eventsDataStoreProvider = eventsDataStoreProvider;
    }

    public static MembersInjector<MasterEvent.Builder> create(Provider<Context> contextProvider, Provider<LocationKeeper> locationKeeperProvider, Provider<MasterEventsDataStore> eventsDataStoreProvider) {
        return new MasterEvent_Builder_MembersInjector(contextProvider, locationKeeperProvider, eventsDataStoreProvider);
    }

    /**
     * Each provider's get() is called once per injection, so whether builders share instances
     * depends on the provider's binding scope.
     */
    @Override
    public void injectMembers(MasterEvent.Builder instance) {
        // A null builder fails fast here instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.context = contextProvider.get();
            instance.locationKeeper = locationKeeperProvider.get();
            instance.eventsDataStore = eventsDataStoreProvider.get();
        }
    }

    /**
     * Unlike injectMembers, the static helpers do not check for a null instance; a null builder
     * fails on the field write with NullPointerException.
     */
    public static void injectContext(MasterEvent.Builder instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectLocationKeeper(MasterEvent.Builder instance, Provider<LocationKeeper> locationKeeperProvider) {
        instance.locationKeeper = locationKeeperProvider.get();
    }

    public static void injectEventsDataStore(MasterEvent.Builder instance, Provider<MasterEventsDataStore> eventsDataStoreProvider) {
        instance.eventsDataStore = eventsDataStoreProvider.get();
    }
}
