/*
 * Shows a modal alert with the light dialog style, a title, a message and one OK button. OK has no
 * listener, so tapping it only closes the dialog. Building the dialog in onCreateDialog lets the
 * fragment manager rebuild it after a configuration change.
 */
package com.garbevo.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.garbevo.R;

/**
 * Tells the user a stick reading can't be taken while the phone is charging.
 */
public class ChargingAlert extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.GarbevoAlertDialogLight)
                .setTitle(R.string.alert_charging_title)
                .setMessage(R.string.alert_charging_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
