/*
 * Registers the notification channels on Android O and later and returns their ids for building
 * notifications. Each public method passes createChannel a fixed id, a name string, an importance
 * and a block that sets vibration or sound. On older versions nothing is registered, but the same
 * id is still returned, so callers need no version check of their own.
 */
package com.garbevo.features.notifications

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.annotation.StringRes

import com.garbevo.R

@TargetApi(Build.VERSION_CODES.O)
class NotificationChannels(val context: Context) {

    private val TEMPERATURE_ID = "temperature"

    private val REMINDERS_ID = "reminders"

    private val GENERAL_ID = "general"

    private val BLE_UPDATE_ID = "update"

    fun temperatures() = createChannel(TEMPERATURE_ID,
        R.string.notification_channel__temperature, NotificationManager.IMPORTANCE_HIGH) {
        it.enableVibration(true)
    }

    fun reminders() = createChannel(REMINDERS_ID,
        R.string.notification_channel__reminders, NotificationManager.IMPORTANCE_HIGH) {
        it.enableVibration(true)
    }

    fun general() = createChannel(GENERAL_ID,
        R.string.notification_channel__general, NotificationManager.IMPORTANCE_DEFAULT) {
        it.enableVibration(true)
    }

    /**
     * Reuses the general channel's name string; sound is removed and vibration turned off.
     */
    fun bleUpdate() = createChannel(BLE_UPDATE_ID,
        R.string.notification_channel__general, NotificationManager.IMPORTANCE_DEFAULT) {
        it.setSound(null, null)
        it.enableVibration(false)
    }

    private fun createChannel(id: String, @StringRes nameId: Int, importance: Int,
                              block: ((NotificationChannel) -> Unit)? = null): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(id, context.getString(nameId), importance)
            // The block runs before registration, because the system ignores later changes to an
            // existing channel's behavior settings.
            block?.invoke(channel)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        return id
    }
}
