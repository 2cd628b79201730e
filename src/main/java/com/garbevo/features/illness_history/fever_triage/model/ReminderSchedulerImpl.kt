/*
 * Schedules and cancels temperature reminder alarms with AlarmManager. Both paths derive the same
 * packed request id from the entry and build the same ReminderReceiver intent. That matching
 * PendingIntent lets cancelReminder find the alarm that addReminder set.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.garbevo.data.entries.ReminderEntry

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

class ReminderSchedulerImpl @Inject constructor() : ReminderScheduler {

    companion object {
        const val TEMP_REMINDER_REQUEST_CODE = 2
    }

    @Inject lateinit var context: Context
    @Inject lateinit var alarmManager: AlarmManager

    override fun addReminder(entry: ReminderEntry) {
        val requestId = pack(TEMP_REMINDER_REQUEST_CODE, entry.delay, entry.profileId)
        val intent = ReminderReceiver.newTempReminderIntent(context, requestId, entry)
        val pendingIntent = PendingIntent.getBroadcast(context, requestId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
        // setAlarmClock fires at the exact time, even in Doze, and the system shows it as an
        // upcoming alarm.
        scheduleReminder(entry.triggerTimestamp, pendingIntent)
        Timber.d("added reminder at: %s, reminderId: %d, requestId: %08X",
            Date(entry.triggerTimestamp), entry.id, requestId)
    }

    override fun cancelReminder(entry: ReminderEntry) {
        val requestId = pack(TEMP_REMINDER_REQUEST_CODE, entry.delay, entry.profileId)
        val intent = ReminderReceiver.newTempReminderIntent(context, requestId, entry)
        // Flags 0 are enough because only the match matters here.
        val pendingIntent = PendingIntent.getBroadcast(context, requestId, intent, 0)
        alarmManager.cancel(pendingIntent)
    }

    private fun scheduleReminder(triggerAt: Long, pendingIntent: PendingIntent) {
        alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(triggerAt, pendingIntent), pendingIntent)
    }

    // Request id layout: request code in the top byte, delay in the next byte, low 16 bits of the id below.
    private fun pack(requestCode: Int, delayHours: Int, id: Long): Int {
        // For request code 2, delay 4 and id 0x12345: 0x02000000 | 0x00040000 | 0x2345 gives
        // 0x02042345. Values above 0xff in the upper fields are masked.
        return (requestCode.and(0xff) shl 24) or (delayHours.and(0xff) shl 16) or (id and 0xffff).toInt()
    }
}
