/*
 * Tracks whether a headset with a microphone is plugged in, using system broadcasts, and
 * republishes that as a Boolean stream. onReceive turns headset-plug and becoming-noisy broadcasts
 * into true or false on a BehaviorSubject that starts at false, so each new subscriber gets the
 * latest value at once. Broadcasts only arrive after register has been called with a Context. bind
 * adds subscribers to one shared CompositeSubscription, which unbind and unregister clear.
 */
package com.garbevo.features.thermometer.stick.detecting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class HeadsetStateReceiver extends BroadcastReceiver {
    private BehaviorSubject<Boolean> headsetStateSubject = BehaviorSubject.create();

    private CompositeSubscription subscription = new CompositeSubscription();

    public HeadsetStateReceiver() {
        // Seeded with false so a subscriber that binds before any broadcast still gets a value.
        headsetStateSubject.onNext(false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (AudioManager.ACTION_HEADSET_PLUG.equals(action)) {
            int state = intent.getIntExtra("state", 0);
            int microphone = intent.getIntExtra("microphone", 0);

            //ignore if plugged in without a microphone
            if (state == 1 && microphone == 0) {
                return;
            }

            if (state == 1 && microphone == 1) {
                headsetStateSubject.onNext(true);
            }

            if (state == 0) {
                headsetStateSubject.onNext(false);
            }
        }

        // Audio becoming noisy, such as when output is unplugged, is also reported as no headset.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            headsetStateSubject.onNext(false);
        }
    }

    public void register(Context context) {
        try {
            IntentFilter headsetStateFilter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
            headsetStateFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

            context.registerReceiver(this, headsetStateFilter);
        } catch (Exception ignored) {
        }
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
            subscription.clear();
        } catch (Exception ignored) {
        }
    }

    public void unbind() {
        subscription.clear();
    }

    /**
     * The subscriber receives the current value right away and then every change; stream errors
     * are only logged.
     */
    public void bind(Action1<Boolean> onVolumeChanged) {
        subscription.add(
                headsetStateSubject.subscribe(onVolumeChanged,
                        error -> Timber.e(error, "error while listening for Headset state")
                )
        );
    }
}
