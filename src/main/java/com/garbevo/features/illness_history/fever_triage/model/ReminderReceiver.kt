/*
 * Turns a scheduled temperature reminder into a notification for the profile it belongs to. The
 * scheduler builds the broadcast with newTempReminderIntent, which writes the entry's fields as
 * extras under the companion's keys. When the alarm fires, onReceive injects the dependencies,
 * matches the action and rebuilds a ReminderEntry from those extras. The profile is then looked
 * up, and a notification that opens the profile deeplink is posted. An analytics event is sent
 * after the notification.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.CARE_temp_reminder_push_sent
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.DataStore
import com.garbevo.data.entries.ReminderEntry
import com.garbevo.data.entries.ReminderEntryType
import com.garbevo.features.deeplinks.DeeplinkDispatcher
import com.garbevo.features.deeplinks.LaunchActivity
import com.garbevo.features.notifications.NotificationChannels
import com.garbevo.features.user_profiles.toAnalyticsGender
import com.garbevo.features.user_profiles.UserProfileV2

import javax.inject.Inject

import timber.log.Timber

class ReminderReceiver  : BroadcastReceiver() {

    /**
     * These keys are shared by the intent builder and the reader below, so renaming one breaks the
     * round trip of that field.
     */
    companion object {
        private const val EXTRA_REQUEST_ID = "request_id"
        private const val EXTRA_ENTRY_ID = "entry_id"
        private const val EXTRA_DELAY = "delay"
        private const val EXTRA_TRIGGER_TIMESTAMP = "trigger_timestamp"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_PROFILE_ID = "profile_id"
        private const val EXTRA_READING_ID = "reading_id"

        /**
         * Used both to schedule and to cancel. A PendingIntent match depends on the action,
         * component and request code, not the extras, so both paths must build it this way.
         */
        fun newTempReminderIntent(context: Context, requestId: Int,
                                  entry: ReminderEntry): Intent {
            val intent = Intent(context, ReminderReceiver::class.java)
            // The action is what onReceive dispatches on. A null reminderType leaves no action,
            // and such a broadcast only reaches the warning branch.
            intent.action = entry.reminderType?.action
            intent.putExtra(EXTRA_ENTRY_ID, entry.id)
            intent.putExtra(EXTRA_DELAY, entry.delay)
            intent.putExtra(EXTRA_TRIGGER_TIMESTAMP, entry.triggerTimestamp)
            intent.putExtra(EXTRA_TYPE, entry.type)
            intent.putExtra(EXTRA_PROFILE_ID, entry.profileId)
            intent.putExtra(EXTRA_REQUEST_ID, requestId)
            return intent
        }
    }

    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var dataStore: DataStore

    /**
     * The system creates receivers itself, so the lateinit fields are filled from the application
     * graph here, before any branch uses them.
     */
    override fun onReceive(context: Context, intent: Intent) {
        GarbevoApplication.get(context)
            .graph().inject(this)
        when {
            intent.action == ReminderEntryType.TEMPERATURE.action -> showTemperatureNotification(context, intent)
            else -> Timber.w("Unhandled action: %s", intent.action)
        }
    }

    private fun showTemperatureNotification(context: Context, intent: Intent) {
        // A missing extra reads as zero or 0L, so an incomplete intent yields an entry with zero
        // ids rather than failing.
        val requestId = intent.getIntExtra(EXTRA_REQUEST_ID, 0)
        val entryId = intent.getLongExtra(EXTRA_ENTRY_ID, 0L)
        val profileId = intent.getLongExtra(EXTRA_PROFILE_ID, 0L)
        val readingId = intent.getLongExtra(EXTRA_READING_ID, 0L)
        val type = intent.getIntExtra(EXTRA_TYPE, 0)
        val delay = intent.getIntExtra(EXTRA_DELAY, 0)
        val ts = intent.getLongExtra(EXTRA_TRIGGER_TIMESTAMP, 0L)

        val entry = ReminderEntry(entryId, profileId, readingId, delay, ts, type)
        val profile = dataStore.getProfileById(entry.profileId)
        // An unknown profile shows nothing and sends no analytics event.
        profile?.let {
            showTempNotification(context, requestId, entry, it)
        }
    }

    private fun showTempNotification(context: Context, requestId: Int, entry: ReminderEntry, profile: UserProfileV2) {
        val deeplink = DeeplinkDispatcher.getProfileDeeplink(entry.profileId, null)
        // Using requestId as the request code gives each reminder its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same code.
        val pendingIntent = PendingIntent.getActivity(
            context, requestId,
            Intent(Intent.ACTION_VIEW, deeplink, context, LaunchActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId = NotificationChannels(context).reminders()
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(
                context.getString(R.string.fever_triage_notification_title))
            .setContentText(
                context.getString(R.string.fever_triage_notification_description, profile.name))
            .setSmallIcon(R.drawable.push_notification_icon)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
        val notification = builder.build()
        notification.flags = Notification.FLAG_AUTO_CANCEL
        // Posting under requestId replaces any notification already shown for the same reminder
        // instead of stacking another.
        notificationManager.notify(requestId, notification)
        CARE_temp_reminder_push_sent(profile.ageInYears, profile.gender.toAnalyticsGender(), profile.name)
            .send()
    }
}
