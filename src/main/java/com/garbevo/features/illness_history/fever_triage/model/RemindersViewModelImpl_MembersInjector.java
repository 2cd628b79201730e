/*
 * Fills the four dependency fields of a RemindersViewModelImpl: context, dataStore,
 * remindersDataStore and reminderScheduler. The providers are captured once, at construction or
 * through create. RemindersViewModelImpl_Factory supplies a freshly constructed view model and
 * runs this injector on it. Each call then pulls one value from each provider and writes it
 * directly into the matching field.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.content.Context;

import com.garbevo.data.DataStore;
import com.garbevo.data.RemindersDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindersViewModelImpl_MembersInjector implements MembersInjector<RemindersViewModelImpl> {

    private final Provider<Context> contextProvider;

    private final Provider<DataStore> dataStoreProvider;

    private final Provider<RemindersDataStore> remindersDataStoreProvider;

    /**
     * The field is typed as the ReminderScheduler interface.
     * RemindersModule_ProvideReminderSchedulerFactory is a factory in this package that yields
     * that type.
     */
    private final Provider<ReminderScheduler> reminderSchedulerProvider;

    /**
     * No argument is checked here. A null provider shows up only as a NullPointerException inside
     * injectMembers.
     */
    public RemindersViewModelImpl_MembersInjector(
            Provider<Context> contextProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<RemindersDataStore> remindersDataStoreProvider,
            Provider<ReminderScheduler> reminderSchedulerProvider) {
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.remindersDataStoreProvider = remindersDataStoreProvider;
        this.reminderSchedulerProvider = reminderSchedulerProvider;
    }

    /**
     * Argument order matters: both data store providers share the Provider shape, and swapping
     * providers of different types would only compile if their type arguments matched.
     */
    public static MembersInjector<RemindersViewModelImpl> create(
            Provider<Context> contextProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<RemindersDataStore> remindersDataStoreProvider,
            Provider<ReminderScheduler> reminderSchedulerProvider) {
        return new RemindersViewModelImpl_MembersInjector(
                contextProvider, dataStoreProvider, remindersDataStoreProvider, reminderSchedulerProvider);
    }

    @Override
    public void injectMembers(RemindersViewModelImpl instance) {
        // The null check comes before any provider call, so a null instance has no side effects on
        // the providers.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignments happen in declaration order. If a later provider throws, the earlier fields
        // stay filled and the rest are left untouched.
        instance.context = contextProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.remindersDataStore = remindersDataStoreProvider.get();
        instance.reminderScheduler = reminderSchedulerProvider.get();
    }
}
