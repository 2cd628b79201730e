package com.garbevo.features.thermometer.stick;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.garbevo.R;

/**
 * Do Not Disturb silences the audio the wired stick is read through. Tells whether it is on and
 * whether the app may switch it off (notification policy access), switches it off, or asks the
 * user to grant that access.
 */
public class DontDisturbMode {

    private final Context context;
    private final NotificationManager notificationManager;

    public DontDisturbMode(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Any filter other than "all interruptions" counts as on. Before Android 6 apps can't see the
     * mode.
     */
    public boolean enabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        int filter = notificationManager.getCurrentInterruptionFilter();
        return filter != NotificationManager.INTERRUPTION_FILTER_ALL
                && filter != NotificationManager.INTERRUPTION_FILTER_UNKNOWN;
    }

    public boolean canModify() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || notificationManager.isNotificationPolicyAccessGranted();
    }

    public void turnOffDnd() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        }
    }

    /**
     * Explains why the mode must go off and opens the system screen where the user lets the app
     * change it.
     */
    public void showPrompt() {
        new AlertDialog.Builder(context, R.style.GarbevoAlertDialogLight)
                .setTitle(R.string.stick_dnd__title)
                .setMessage(R.string.stick_dnd__message)
                .setPositiveButton(R.string.stick_dnd__open_settings, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
