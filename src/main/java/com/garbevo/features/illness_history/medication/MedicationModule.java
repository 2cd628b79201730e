/*
 * Tells Dagger how to build the AlarmManager and the medication reminders scheduler. Each is
 * marked @Singleton, so one instance is shared per singleton component.
 */
package com.garbevo.features.illness_history.medication;

import android.app.AlarmManager;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 *  MedicationModule specifies how to instantiate objects in the "Medication" subset of the
 * object-graph.
 */
@Module( )
public class MedicationModule {

    @Provides
    @Singleton
    AlarmManager provideAlarmManager( Context context ) {
        // Obtained by casting the system service. The factory that calls this method rejects a
        // null result.
        return (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
    }

    @Provides
    @Singleton
    MedicationRemindersScheduler provideMedicationRemindersScheduler( Context context,
                                                                      AlarmManager am )
    {
        // The scheduler gets the same AlarmManager that the graph provides to everyone else,
        // rather than fetching its own.
        return new MedicationRemindersSchedulerImpl( context, am );
    }
}
