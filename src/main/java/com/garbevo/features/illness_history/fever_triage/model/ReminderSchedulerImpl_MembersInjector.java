/*
 * Fills the alarmManager and context fields of a ReminderSchedulerImpl from two providers.
 * ReminderSchedulerImpl_Factory uses an injector of this type right after it constructs each
 * scheduler.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.app.AlarmManager;
import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderSchedulerImpl_MembersInjector implements MembersInjector<ReminderSchedulerImpl> {

    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<Context> contextProvider;

    public ReminderSchedulerImpl_MembersInjector(
            Provider<AlarmManager> alarmManagerProvider, Provider<Context> contextProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<ReminderSchedulerImpl> create(
            Provider<AlarmManager> alarmManagerProvider, Provider<Context> contextProvider) {
        return new ReminderSchedulerImpl_MembersInjector(alarmManagerProvider, contextProvider);
    }

    @Override
    public void injectMembers(ReminderSchedulerImpl instance) {
        // Throws before any assignment, so a null instance never reaches either provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The two providers are called in this order, once per injection. If the context provider
        // fails, alarmManager is already set.
        instance.alarmManager = alarmManagerProvider.get();
        instance.context = contextProvider.get();
    }
}
