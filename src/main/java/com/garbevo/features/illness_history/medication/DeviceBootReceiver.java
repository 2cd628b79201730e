package com.garbevo.features.illness_history.medication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *  DeviceBootReceiver receives a device-boot broadcast and tells {@link MedicationRemindersReceiver}
 * to rebuild the reminders' schedule.
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive( Context context, Intent unused ) {
        // The boot intent is ignored. Rescheduling is handed to MedicationRemindersReceiver by
        // broadcast, not done inline in this receiver.
        context.sendBroadcast( MedicationRemindersReceiver.newRescheduleRemindersIntent( context ) );
    }
}
