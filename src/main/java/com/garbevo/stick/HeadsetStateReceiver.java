/*
 * Turns headset plug and audio-becoming-noisy broadcasts into AudioHelper and native headset
 * calls. register adds the receiver only if it is not already registered; enqueueUnregister hands
 * the removal to a DelayedAction created with 500L, and register first cancels any pending
 * removal, so a register call that comes before it runs keeps the receiver in place. The
 * registered flag is the state both paths share, and the actual removal also reports the headset
 * as disconnected.
 */
package com.garbevo.stick;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.annotation.NonNull;

import com.garbevo.stick.utils.DelayedAction;

import timber.log.Timber;

class HeadsetStateReceiver extends BroadcastReceiver {
    private Context appContext;
    private AudioHelper audioHelper;
    private DelayedAction delayedUnregisterAction;
    private boolean registered = false;

    public static HeadsetStateReceiver create(@NonNull Context context, @NonNull AudioHelper audioHelper) {
        return new HeadsetStateReceiver(context, audioHelper);
    }

    private HeadsetStateReceiver(@NonNull Context context, @NonNull AudioHelper audioHelper) {
        this.appContext = context.getApplicationContext();
        this.audioHelper = audioHelper;

        delayedUnregisterAction = new DelayedAction(500L, new Runnable() {
            @Override
            public void run() {
                processUnregisterRequest();
            }
        });
    }

    public void register() {
        Timber.d("register");

        // Cancelling first stops a queued unregister from removing the receiver that this call
        // keeps or adds.
        delayedUnregisterAction.cancelAction();

        if (!registered) {
            registered = true;
            IntentFilter headsetIntentFilter = new IntentFilter();
            headsetIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            headsetIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            appContext.registerReceiver(HeadsetStateReceiver.this, headsetIntentFilter);
        }
    }

    public void enqueueUnregister() {
        Timber.d("enqueueUnregister");
        delayedUnregisterAction.enqueueAction();
    }

    private void processUnregisterRequest() {
        Timber.d("processUnregisterRequest");

        if (registered) {
            // Cleared before the disconnect handling, so a second queued request finds nothing to
            // do.
            registered = false;
            onHeadsetDisconnected();

            try {
                appContext.unregisterReceiver(HeadsetStateReceiver.this);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Timber.d("onReceive: action <%s>", action);

        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // Both extras default to 0, so only a plug event that reports a plugged headset (state
            // 1) with a microphone (microphone 1) counts as a connection; unplug events are not
            // acted on here.
            int headsetState = intent.getIntExtra("state", 0);
            int hasMic = intent.getIntExtra("microphone", 0);

            Timber.d("OS reported has mic %d, has headsetState %d", hasMic, headsetState);

            if (headsetState == 1 && hasMic == 1) {
                onHeadsetConnected();
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            // A noisy event counts as a disconnect but leaves the receiver registered.
            onHeadsetDisconnected();
            audioHelper.logVolume("onHeadsetDisconnected");
        }
    }

    private void onHeadsetConnected() {
        Timber.d("onHeadsetConnected");
        try {
            // The focus result is not checked; native code gets false when preparation ran and
            // true when it threw SecurityException.
            audioHelper.prepareBeforePlaying();
            Jni.onHeadsetConnected(false);
        } catch (SecurityException e) {
            Timber.e(e, "Can't prepareBeforePlaying()");
            Jni.onHeadsetConnected(true);
        }
    }

    private void onHeadsetDisconnected() {
        Timber.d("onHeadsetDisconnected");
        Jni.onHeadsetDisconnected();
        audioHelper.restoreAfterPlaying();
    }

}
