/*
 * Shows the calibration error step and lets the user retry through the next button. It also
 * retries on its own when the media volume reaches maximum. While started, a content observer on
 * system settings pushes the current music stream volume into volumeSubject on every settings
 * change. The subscription made in onStart checks whether volume is at maximum and, if so, calls
 * onNextClicked. onStop unregisters the observer and drops the subscription, so onStart and onStop
 * must stay paired for listeners not to pile up across restarts. onNextClicked either shows a
 * connection warning or moves the calibration activity on to step 4.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.utils.GarbevoUtil;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class CalibrationErrorFragment extends CalibrationBaseFragment {
    public static CalibrationErrorFragment newInstance() {
        Bundle args = new Bundle();
        CalibrationErrorFragment fragment = new CalibrationErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Emits one volume level per observed settings change; a subscriber receives only values
     * emitted after it subscribes, so nothing is replayed after a restart.
     */
    PublishSubject<Integer> volumeSubject = PublishSubject.create();
    Subscription volumeChangeSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calibration_step_error, container, false);

        ButterKnife.bind(this, root);
        style(root);

        return root;
    }

    private ContentObserver settingsObserver;
    /**
     * Bound to the looper of the thread that constructs the fragment; the observer's onChange
     * callbacks are delivered through it.
     */
    private Handler handler = new Handler();

    @Override
    public void onStart() {
        super.onStart();

        settingsObserver = new SettingsContentObserver(handler);
        // Passing true also reports changes under descendant URIs of system settings. Any system
        // setting change, not just volume, therefore reaches onChange.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);

        // The emitted level is not used; the check reads the volume again from the context, so any
        // settings change triggers a retry once volume is at maximum.
        subscribeToVolumeChanges(level -> {
            if (GarbevoUtil.isVolumeSetToMax(getContext())) {
                 onNextClicked();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        
        // settingsObserver is null only if onStop runs without a prior onStart.
        if (settingsObserver != null) {
            try {
                getContext().getContentResolver().unregisterContentObserver(settingsObserver);
            } catch (Exception e) {
                // this is ok to ignore
            }
        }
        unsubscribeFromVolumeChanges();
    }

    @OnClick(R.id.next_button)
    void onNextClicked() {
        try {
            // With no hardware, each retry adds to the "PAT" count. Counts 1, 2 and 3 show the
            // one-tip, two-tip and two-tip messages respectively.
            if (!stickSdk.isHardwareConnected()) {
                ErrorCollector.getInstance().addError("PAT");
                if (ErrorCollector.getInstance().getErrorCount("PAT") == 1) {
                    showWarningDialog("Please check the connection between your adapter, thermometer and mobile device.\n\n" +
                            "Tip: Please firmly connect the thermometer with adapter to the phone");
                } else {
                    showWarningDialog("Please check the connection between your adapter, thermometer and mobile device.\n\n" +
                            "Tip 1: Please firmly connect the thermometer with adapter to the phone\n\n" +
                            "Tip 2: Please try un-plugging and re-connecting the thermometer and adapter");
                }
                getCalibrationActivity().setHasCalibrationErrors(true);
            } else {
                // If volume is already at maximum, setVolumeToMax is not called. If neither
                // condition holds, nothing happens and the user stays on this screen.
                if (GarbevoUtil.isVolumeSetToMax(getContext()) || stickSdk.setVolumeToMax()) {
                    getCalibrationActivity().setHasCalibrationErrors(false);
                    getCalibrationActivity().showFragmentStep4();
                }
            }
        } catch (NullPointerException e) {
            // ignored
        }
    }

    private void subscribeToVolumeChanges(Action1<Integer> action) {
        // Drops any earlier subscription first, so repeated onStart calls keep exactly one active
        // listener.
        unsubscribeFromVolumeChanges();

        // Stream errors are only logged through Timber; the action itself runs for each value
        // emitted while subscribed.
        volumeChangeSubscription = volumeSubject
                .asObservable()
                .subscribe(action, error -> Timber.e(error, "error while listening for volume changes"));
    }

    private void unsubscribeFromVolumeChanges() {
        if (volumeChangeSubscription != null) {
            volumeChangeSubscription.unsubscribe();
            volumeChangeSubscription = null;
        }
    }

    private class SettingsContentObserver extends ContentObserver {
        SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Reads the music stream volume at the moment of the change and pushes it to whichever
            // subscription is currently active.
            volumeSubject.onNext(GarbevoUtil.getMusicStreamVolume(getContext()));
        }
    }
}
