/*
 * Turns medication entries into alarm-clock alarms and removes them again. addReminder and
 * cancelReminder build the same receiver intent and the same request code, so the cancel lookup
 * matches the pending intent that add made. Cancelling whole profiles is handed to the receiver by
 * broadcast.
 */
package com.garbevo.features.illness_history.medication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationEntryType;

import java.util.Date;

import timber.log.Timber;

/**
 * Schedules each reminder as an alarm clock that broadcasts to {@link MedicationRemindersReceiver}.
 * The pending intent is keyed by the entry id, so a new occurrence of an entry replaces the alarm of
 * the previous one and cancel finds it again.
 */
public class MedicationRemindersSchedulerImpl implements MedicationRemindersScheduler {

    private final Context context;
    private final AlarmManager alarmManager;

    public MedicationRemindersSchedulerImpl(Context context, AlarmManager alarmManager) {
        this.context = context;
        this.alarmManager = alarmManager;
    }

    /**
     * Logged doses, and reminders whose time was never set, have no alarm.
     */
    @Override
    public void addReminder(MedicationEntry entry) {
        if (entry.getEntryType() != MedicationEntryType.REMINDER || entry.getStartTimestamp() <= 0) {
            return;
        }
        Intent intent = MedicationRemindersReceiver.newReminderIntent(context, entry.getId(), entry.getRepeatCount());
        // FLAG_UPDATE_CURRENT keeps one pending intent per entry but swaps in the new extras, so
        // the alarm carries the current repeat count. setAlarmClock with an equal pending intent
        // replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode(entry.getId()), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(entry.getTimestamp(), pendingIntent), pendingIntent);
        // The repeat count is zero-based, hence the + 1: with repeat count 0 and max 3 the log
        // reads 1 of 3.
        Timber.d("medication reminder %d (%d of %d) set for %s", entry.getId(), entry.getRepeatCount() + 1,
                entry.getMaxRepeatCount(), new Date(entry.getTimestamp()));
    }

    @Override
    public void cancelReminder(MedicationEntry entry) {
        Intent intent = MedicationRemindersReceiver.newReminderIntent(context, entry.getId(), entry.getRepeatCount());
        // FLAG_NO_CREATE returns null instead of making a pending intent when none matches, so
        // cancelling an entry that has no alarm does nothing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode(entry.getId()), intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            // Cancelling the pending intent itself, and not only the alarm, means a later
            // NO_CREATE lookup for this entry finds nothing.
            pendingIntent.cancel();
        }
    }

    /**
     * The entries of the profiles are looked up by the receiver, which holds the medication store.
     */
    @Override
    public void cancelRemindersForProfiles(long... profileIds) {
        context.sendBroadcast(MedicationRemindersReceiver.newCancelRemindersIntent(context, profileIds));
    }

    /**
     * Narrows the entry id to int; ids within the int range map to themselves, so entry 42 uses
     * request code 42.
     */
    private static int requestCode(long entryId) {
        return (int) entryId;
    }
}
