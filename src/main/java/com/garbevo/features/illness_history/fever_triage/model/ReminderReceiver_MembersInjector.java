/*
 * Gives a ReminderReceiver its DataStore and NotificationManager through Dagger. The two providers
 * are stored at construction. injectMembers copies one value from each into the receiver's fields
 * and must be called on an existing receiver before it uses them.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.app.NotificationManager;

import com.garbevo.data.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderReceiver_MembersInjector implements MembersInjector<ReminderReceiver> {

    private final Provider<DataStore> dataStoreProvider;
    private final Provider<NotificationManager> notificationManagerProvider;

    public ReminderReceiver_MembersInjector(
            Provider<DataStore> dataStoreProvider, Provider<NotificationManager> notificationManagerProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static MembersInjector<ReminderReceiver> create(
            Provider<DataStore> dataStoreProvider, Provider<NotificationManager> notificationManagerProvider) {
        return new ReminderReceiver_MembersInjector(dataStoreProvider, notificationManagerProvider);
    }

    @Override
    public void injectMembers(ReminderReceiver instance) {
        // A null receiver is rejected up front, so neither provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The DataStore is assigned first. A failure in the notification manager provider leaves
        // dataStore set and notificationManager unchanged.
        instance.dataStore = dataStoreProvider.get();
        instance.notificationManager = notificationManagerProvider.get();
    }
}
