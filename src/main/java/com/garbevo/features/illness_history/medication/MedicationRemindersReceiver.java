/*
 * Every action arrives as an explicit broadcast to this receiver, built by the static intent
 * methods. onReceive injects the stores and scheduler, then dispatches on the action. Reminder
 * alarms form a chain: each alarm shows its occurrence and then schedules the next one. The
 * notification's answer buttons come back as reply broadcasts, which store the answer once and
 * start a sync. Reschedule restarts each chain at its first future occurrence, and cancel stops
 * the chains of the given profiles.
 */
package com.garbevo.features.illness_history.medication;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationEntryType;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.notifications.NotificationChannels;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.services.GarbevoService;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Handles the medication reminder broadcasts: an alarm going off posts the reminder (with "took"
 * and "didn't take" actions) and sets the alarm of the next repeat; a reply from the notification
 * is stored; after a reboot every upcoming reminder is set again; deleting profiles clears their
 * alarms.
 */
public class MedicationRemindersReceiver extends BroadcastReceiver {

    /**
     * onReceive tells the broadcasts apart by these action strings. Every intent also names this
     * class, so it is delivered only here.
     */
    private static final String ACTION_REMINDER = "com.garbevo.medication.action.REMINDER";
    private static final String ACTION_REPLY = "com.garbevo.medication.action.REPLY";
    private static final String ACTION_RESCHEDULE = "com.garbevo.medication.action.RESCHEDULE";
    private static final String ACTION_CANCEL_PROFILES = "com.garbevo.medication.action.CANCEL_PROFILES";

    private static final String EXTRA_ENTRY_ID = "entry_id";
    private static final String EXTRA_REPEAT_COUNT = "repeat_count";
    private static final String EXTRA_TAKEN = "taken";
    private static final String EXTRA_PROFILE_IDS = "profile_ids";

    @Inject DataStore dataStore;
    @Inject MedicationDataStore medicationDataStore;
    @Inject NotificationManager notificationManager;
    @Inject MedicationRemindersScheduler remindersScheduler;

    /**
     * repeatCount is the zero-based index of the occurrence the alarm is for.
     */
    static Intent newReminderIntent(Context context, long entryId, int repeatCount) {
        return new Intent(context, MedicationRemindersReceiver.class)
                .setAction(ACTION_REMINDER)
                .putExtra(EXTRA_ENTRY_ID, entryId)
                .putExtra(EXTRA_REPEAT_COUNT, repeatCount);
    }

    /**
     * The varargs profile ids are stored as a long array and read back with getLongArrayExtra.
     */
    static Intent newCancelRemindersIntent(Context context, long... profileIds) {
        return new Intent(context, MedicationRemindersReceiver.class)
                .setAction(ACTION_CANCEL_PROFILES)
                .putExtra(EXTRA_PROFILE_IDS, profileIds);
    }

    public static Intent newRescheduleRemindersIntent(Context context) {
        return new Intent(context, MedicationRemindersReceiver.class).setAction(ACTION_RESCHEDULE);
    }

    /**
     * showReminder is the only caller, and it builds one of these for each answer button.
     */
    private static Intent newReplyIntent(Context context, long entryId, int repeatCount, boolean taken) {
        return new Intent(context, MedicationRemindersReceiver.class)
                .setAction(ACTION_REPLY)
                // The data makes the two reply intents of one notification differ, so each keeps
                // its own pending intent.
                .setData(android.net.Uri.parse("medication-reply://" + entryId + "/" + repeatCount + "/" + taken))
                .putExtra(EXTRA_ENTRY_ID, entryId)
                .putExtra(EXTRA_REPEAT_COUNT, repeatCount)
                .putExtra(EXTRA_TAKEN, taken);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The fields are filled on every broadcast, before any handler reads them.
        GarbevoApplication.get(context).graph().inject(this);
        String action = intent.getAction();
        if (ACTION_REMINDER.equals(action)) {
            // Missing extras read as entry -1 and repeat 0.
            onReminder(context, intent.getLongExtra(EXTRA_ENTRY_ID, -1), intent.getIntExtra(EXTRA_REPEAT_COUNT, 0));
        } else if (ACTION_REPLY.equals(action)) {
            onReply(context, intent.getLongExtra(EXTRA_ENTRY_ID, -1), intent.getIntExtra(EXTRA_REPEAT_COUNT, 0),
                    intent.getBooleanExtra(EXTRA_TAKEN, false));
        } else if (ACTION_RESCHEDULE.equals(action)) {
            rescheduleReminders();
        } else if (ACTION_CANCEL_PROFILES.equals(action)) {
            cancelReminders(intent.getLongArrayExtra(EXTRA_PROFILE_IDS));
        } else {
            Timber.w("Unhandled action: %s", action);
        }
    }

    private void onReminder(Context context, long entryId, int repeatCount) {
        MedicationEntry entry = medicationDataStore.getMedicationEntry(entryId);
        // The entry was deleted after its alarm was set.
        if (entry == null) {
            return;
        }
        // The occurrence is the entry moved to its repeatCount-th repetition, and its timestamp is
        // what a reply is keyed by.
        MedicationEntry occurrence = new MedicationEntry(entry, repeatCount);
        // An occurrence already answered in the app is not reminded of again.
        if (medicationDataStore.getReply(entryId, occurrence.getTimestamp()) == null) {
            UserProfileV2 profile = dataStore.getProfileById(entry.getProfileId());
            if (profile != null) {
                showReminder(context, occurrence, profile);
            }
        }
        // The next alarm is set even when this occurrence was already answered or its profile is
        // gone, so the chain goes on. With a max of 3, repeats 0 and 1 schedule the next one,
        // while repeat 2 fails 3 < 3 and ends the chain. A zero interval never repeats.
        if (entry.getRepeatInterval() > 0 && repeatCount + 1 < entry.getMaxRepeatCount()) {
            remindersScheduler.addReminder(new MedicationEntry(entry, repeatCount + 1));
        }
    }

    private void onReply(Context context, long entryId, int repeatCount, boolean taken) {
        // The notification is removed first, so it disappears even when the entry has since been
        // deleted.
        notificationManager.cancel(notificationId(entryId));
        MedicationEntry entry = medicationDataStore.getMedicationEntry(entryId);
        if (entry == null) {
            return;
        }
        MedicationEntry occurrence = new MedicationEntry(entry, repeatCount);
        // Only the first answer for an occurrence is stored and synced. A second tap, or an answer
        // already given in the app, changes nothing.
        if (medicationDataStore.getReply(entryId, occurrence.getTimestamp()) == null) {
            medicationDataStore.insertMedicationReply(occurrence, taken);
            GarbevoService.startSync(context);
        }
    }

    /**
     * Sets the alarm of the first occurrence still to come of every reminder of the active profiles.
     */
    private void rescheduleReminders() {
        // Each chain restarts at its first occurrence after now. For example, with occurrences at
        // 8:00, 12:00, 16:00 and 20:00 and now 13:00, index 2 is scheduled and onReminder carries
        // on from there. If every occurrence is past, nothing is set.
        long now = System.currentTimeMillis();
        for (UserProfileV2 profile : dataStore.getActiveProfiles()) {
            for (MedicationEntry entry : medicationDataStore.getMedicationEntriesForProfiles(profile.getId())) {
                // Medication entries that are not reminders have no alarms.
                if (entry.getEntryType() != MedicationEntryType.REMINDER) {
                    continue;
                }
                for (int i = 0; i < entry.getMaxRepeatCount(); i++) {
                    if (entry.getTimestamp(i) > now) {
                        remindersScheduler.addReminder(new MedicationEntry(entry, i));
                        break;
                    }
                }
            }
        }
    }

    private void cancelReminders(long[] profileIds) {
        // Without the extra there is nothing to cancel.
        if (profileIds == null) {
            return;
        }
        for (MedicationEntry entry : medicationDataStore.getMedicationEntriesForProfiles(profileIds)) {
            // Every entry of the profiles goes to the scheduler, not just reminders, and any
            // notification shown for it is removed.
            remindersScheduler.cancelReminder(entry);
            notificationManager.cancel(notificationId(entry.getId()));
        }
    }

    private void showReminder(Context context, MedicationEntry occurrence, UserProfileV2 profile) {
        int id = notificationId(occurrence.getId());
        // All three pending intents use the notification id as request code. The content intent is
        // an activity intent, so it is never matched against the two broadcasts.
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching earlier intent, and
        // FLAG_IMMUTABLE keeps them fixed once they are handed to the system.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id,
                new Intent(Intent.ACTION_VIEW, DeeplinkDispatcher.getProfileDeeplink(profile.getId(), null),
                        context, LaunchActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The reply carries occurrence.getId() as the entry id that onReply looks up and whose
        // notification it cancels.
        PendingIntent took = PendingIntent.getBroadcast(context, id,
                newReplyIntent(context, occurrence.getId(), occurrence.getRepeatCount(), true),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent didNotTake = PendingIntent.getBroadcast(context, id,
                newReplyIntent(context, occurrence.getId(), occurrence.getRepeatCount(), false),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(context, new NotificationChannels(context).reminders())
                .setContentTitle(occurrence.getName())
                .setContentText(context.getString(R.string.medication_reminder_notification_text, profile.getName()))
                .setSmallIcon(R.drawable.push_notification_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .addAction(0, context.getString(R.string.illness_history__reminder_took), took)
                .addAction(0, context.getString(R.string.illness_history__reminder_didnt_take), didNotTake)
                .build();
        // Posting under the entry's id replaces any earlier unanswered reminder of the same entry.
        notificationManager.notify(id, notification);
    }

    private static int notificationId(long entryId) {
        // The cast keeps the low 32 bits, so 5 stays 5, and 4294967301 (2^32 + 5) also gives 5.
        return (int) entryId;
    }
}
