/*
 * Base class for calibration steps. It takes the shared StickSdk when attached and registers with
 * the hosting CalibrationActivity as a message listener between onStart and onStop. It also owns
 * at most one tracked warning dialog, which it dismisses on pause. The listener dialogs return the
 * existing popup while it is showing, so repeated warnings never stack.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevo.base.GarbevoApplication;
import com.garbevo.stick.StickSdk;
import com.garbevo.utils.UIStyler;

import timber.log.Timber;

public class CalibrationBaseFragment extends Fragment implements Handler.Callback  {

    @Nullable
    protected StickSdk stickSdk;

    /**
     * Only the listener variants of showWarningDialogWithListener record their dialog here;
     * showWarningDialog does not.
     */
    @Nullable
    private AlertDialog popup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        stickSdk = GarbevoApplication.get(context).getStickSdk();
    }

    /**
     * The host must be a CalibrationActivity; any other activity makes the cast throw.
     */
    protected CalibrationActivity getCalibrationActivity() {
        return ((CalibrationActivity)getActivity());
    }

    protected void style(View view) {
        try {
            // Any exception, including a view that is not a ViewGroup, is logged and the view is
            // left unstyled.
            UIStyler.applyCustomFont((ViewGroup) view);
        } catch (Exception e) {
            Timber.e(e, "Unable to apply custom font");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removeListener in onStop, so the fragment only gets the activity's messages
        // while it is started.
        getCalibrationActivity().addListener(this);
    }

    protected void back() {
        getCalibrationActivity().back();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing and clearing the popup on pause lets the next warning after resume be shown
        // fresh.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getCalibrationActivity().removeListener(this);
    }


    @Override
    public boolean handleMessage(Message msg) {
        //do nothing. override me
        return false;
    }



    protected AlertDialog showWarningDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Warning")
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null);
        // The dialog cannot be cancelled, so the user has to press OK to close it.
        builder.setCancelable(false);
        AlertDialog d = builder.create();
        // Volume keys pressed while the dialog is up adjust the media stream, matching the
        // activity.
        d.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        d.show();
        return d;
    }

    protected AlertDialog showWarningDialogWithListener(CharSequence msg, String okButton, DialogInterface.OnClickListener onClickListener) {
        String title = "Warning";
        return showWarningDialogWithListener(title, msg, okButton, onClickListener);
    }

    protected AlertDialog showWarningDialogWithListener(String title, CharSequence msg, String okButton, DialogInterface.OnClickListener onClickListener) {
        // While a tracked popup is showing, the same dialog is returned and the new message and
        // listener are dropped.
        if (popup != null && popup.isShowing()) {
            return popup;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setMessage(msg)
                .setPositiveButton(okButton, onClickListener);

        // An empty or null title leaves the dialog without a title; the three-argument overload
        // always passes "Warning".
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setCancelable(false);
        AlertDialog d = builder.create();
        d.show();

        // The message view is looked up after show(), once the dialog's content exists; giving it
        // LinkMovementMethod makes links in a Spanned message clickable.
        View messageText = d.findViewById(android.R.id.message);
        if (messageText instanceof TextView) {
            ((TextView) messageText).setMovementMethod(LinkMovementMethod.getInstance());
        }

        popup = d;

        return d;
    }
    /**
     * Same rules as the variant above, but the message is a string resource and a negative button
     * with its own listener is added.
     */
    protected AlertDialog showWarningDialogWithListener(String title,
                                                        @StringRes int msg, String okButton, String cancel, DialogInterface.OnClickListener onClickListener,
                                                        DialogInterface.OnClickListener onClickListenerCancel) {
        if (popup != null && popup.isShowing()) {
            return popup;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setPositiveButton(okButton, onClickListener)
                .setNegativeButton(cancel, onClickListenerCancel);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setCancelable(false);

        AlertDialog d = builder.create();
        d.show();

        View messageText = d.findViewById(android.R.id.message);
        if (messageText instanceof TextView) {
            ((TextView) messageText).setMovementMethod(LinkMovementMethod.getInstance());
        }

        popup = d;

        return d;
    }
    /**
     * True only while the tracked popup is on screen; dialogs from showWarningDialog are not
     * counted.
     */
    protected boolean anyAlertPresented() {
        return popup != null && popup.isShowing();
    }

    protected void openWebPageUrl(String url) {
        // Hands the URL to whatever app handles ACTION_VIEW for it.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }
}
