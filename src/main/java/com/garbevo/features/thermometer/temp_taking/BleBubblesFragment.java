/*
 * Runs the BLE temperature-taking screen. It shows the bubble game and a progress bar that
 * advances on a timer rather than on device data, and it watches the reading stream until the
 * device reports a final result. onResume starts the timer, the accelerometer feed, the SDK
 * listener, event bus delivery and a 3-second watchdog that closes the activity; onPause tears all
 * of them down. Each intermediate reading resets the watchdog and pushes the new temperature to
 * the bubbles. The final-reading event stops bubble creation, pops the bubbles and animates the
 * bar to full, while tilt on the accelerometer's x axis steers the bubbles sideways.
 */
package com.garbevo.features.thermometer.temp_taking;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.features.thermometer.ear.IntermediateBleReadingsAvailableEvent;
import com.garbevo.features.thermometer.ear.NewBleReadingsAvailableEvent;
import com.garbevo.features.thermometer.stick.reading.ReadingTipManager;
import com.garbevo.features.thermometer.stick.reading.bubbles_game.BubbleGLSurfaceView;
import com.garbevo.features.thermometer.stick.reading.bubbles_game.ReadingBubblePoppedEvent;
import com.dalsatra.ble_sdk.BaseBleSdkCallback;
import com.dalsatra.ble_sdk.BleSdkCallback;
import com.dalsatra.ble_sdk.BleSdkState;
import com.dalsatra.ble_sdk.manager.ConnectedDevice;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BleBubblesFragment extends Fragment implements SensorEventListener {
    /**
     * Argument key for the first temperature; with() writes it and onCreateView reads it back.
     */
    private static final String ARGS_TEMP_VALUE = "temp.value";

    /**
     * Tick period of the progress timer in milliseconds, and also the factor that turns a tick
     * count into elapsed time.
     */
    private long intervalMillis = 30;
    /**
     * Tick index at which the bar first reached 98%, used as the phase origin of the waver; zero
     * means it has not been reached yet, and nothing resets it within the fragment.
     */
    private long fluctuateStartTime = 0;
    /**
     * Simulated reading duration in milliseconds: the bar reaches 98% after 98% of it, about 9.8 s
     * worth of ticks.
     */
    private final float READING_TIME = 10000;

    @BindView(R.id.bubbles) BubbleGLSurfaceView bubblesGlSurface;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.temperature) TextView temperature;

    private Subscription progressSubscription;
    private ReadingTipManager tipManager;
    private Handler handler;
    private AccountSettings settings;
    private long startTime;

    /**
     * Creates the fragment with the first temperature in its arguments; onCreateView reads those
     * arguments unconditionally, so the fragment must be built here.
     */
    public static Fragment with(float readingFloat) {
        Bundle args = new Bundle(1);
        args.putFloat(ARGS_TEMP_VALUE, readingFloat);

        Fragment bubblesFragment = new BleBubblesFragment();
        bubblesFragment.setArguments(args);

        return bubblesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipManager = new ReadingTipManager(getActivity());
        settings = AccountSettings.getSharedInstance();
        // Handler on the thread that calls onCreate; it runs the no-readings watchdog.
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_bubbles_ble, container, false);
        ButterKnife.bind(this, layout);

        progressBar.setProgress(0);
        // The label starts hidden, and updateTemperature only writes text while the label is
        // visible, so the first reading below reaches only the bubbles.
        temperature.setVisibility(View.GONE);
        // Origin of the elapsed seconds shown next to the temperature.
        startTime = System.currentTimeMillis();
        updateTemperature(getArguments().getFloat(ARGS_TEMP_VALUE));

        // Asks whether to show the tip before recording that the user has seen the bubble screen,
        // so the check is not affected by this visit.
        bubblesGlSurface.setShowTip(tipManager.shouldShowTip());
        tipManager.setUserSeesBubbleScreen();

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        bubblesGlSurface.onResume();
        registerAccelerometerListener();
        // Emits ticks 0, 1, 2, ..., the first after 500 ms and then one every 30 ms. Dropped ticks
        // are skipped, and the bar follows the tick count, not wall time.
        progressSubscription = Observable.interval(500, intervalMillis, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // Example: tick 200 gives 6000 ms used and v = 0.6, so the progress is 600 of
                    // the 1000 that the final animation fills to.
                    float timeUsed = time * intervalMillis;
                    float v = timeUsed / READING_TIME;

                    // near the end, let the bar waver around 98% until the final reading arrives
                    if (v >= 0.98f) {
                        if (fluctuateStartTime == 0) {
                            fluctuateStartTime = time;
                        }
                        // From the 98% point (tick 327, 9810 ms), v swings between 0.97 and 0.99
                        // with a period of 2π·20 ≈ 126 ticks, about 3.8 s.
                        v = 0.98f + ((float) Math.sin((time - fluctuateStartTime) / 20f)) * 0.01f;
                    }
                    progressBar.setProgress((int) (v * 1000));
                }, throwable -> Timber.e(throwable, "Error happened"));

        // An SDK error, or any state other than Connected, closes the activity through callbacks.
        GarbevoApplication.get(getActivity()).getBleSdk().addListener(callbacks);
        // Arms the watchdog, so the activity closes if no intermediate reading arrives within 3 s
        // of resuming.
        resubmitTempObserverRunnable();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The watchdog is cancelled first so it cannot finish the activity while the fragment is
        // paused.
        handler.removeCallbacks(readingStoppedComingIn);

        // end() jumps the bar straight to its final value instead of leaving the animation running
        // on a paused view.
        if (finalProgressAnimation != null && finalProgressAnimation.isStarted()) {
            finalProgressAnimation.end();
            finalProgressAnimation = null;
        }

        GarbevoApplication.get(getActivity()).getBleSdk().removeListener(callbacks);
        unsibscribeFakeProgress();

        bubblesGlSurface.onPause();
        unregisterAccelerometerListener();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the bar so it starts empty if the fragment is shown again.
        progressBar.setProgress(0);
    }

    private void unsibscribeFakeProgress() {
        // The null and isUnsubscribed checks make a second call harmless, as when the final
        // reading has already stopped the timer before onPause.
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
        }
    }

    @Subscribe
    public void onEvent(IntermediateBleReadingsAvailableEvent event) {
        // Only the first reading in the event is shown, taken in Celsius.
        updateTemperature(event.readings().get(0).getCelsiusTemperature());
        // Each intermediate reading pushes the 3 s deadline out again.
        resubmitTempObserverRunnable();
    }

    /**
     * Watchdog body: it runs only after 3 s pass with no intermediate reading, and it closes the
     * hosting activity.
     */
    private final Runnable readingStoppedComingIn  = () -> {
        getActivity().finish();
    };

    private void resubmitTempObserverRunnable() {
        handler.removeCallbacks(readingStoppedComingIn);
        // removeCallbacks before postDelayed keeps at most one watchdog pending.
        handler.postDelayed(readingStoppedComingIn, 3000);
    }

    @Subscribe
    public void onEvent(NewBleReadingsAvailableEvent event) {
        readingComplete();
    }

    private void updateTemperature(float newTemperature) {
        bubblesGlSurface.setTemperature(newTemperature);

        // Example: a converted value of 37.46 with 4200 ms since onCreateView shows "37.5°  4.2s",
        // faded in from transparent.
        if (temperature.getVisibility() == View.VISIBLE) {
            temperature.setAlpha(0);
            String text = String.format(
                    Locale.US, "%.1f°  %.1fs",
                    settings.convertCelsiusToCurrentMetric(newTemperature),
                    (System.currentTimeMillis() - startTime) / 1000f);
            temperature.setText(text);
            temperature.animate().alpha(1);
        }
    }

    /**
     * Any SDK error or loss of connection ends the screen.
     */
    private BleSdkCallback callbacks = new BaseBleSdkCallback() {
        @Override
        public void onError(ConnectedDevice device, Set<Integer> errorCodes) {
            getActivity().finish();
        }

        @Override
        public void onSdkStateChanged(BleSdkState state) {
            if (state != BleSdkState.Connected) {
                getActivity().finish();
            }
        }
    };

    @Subscribe
    public void onEvent(ReadingBubblePoppedEvent event) {
        tipManager.setBubblePopped();
    }

    /**
     * Bubbles stop spawning and all pop, and the timer stops so it cannot overwrite the bar before
     * the fill runs.
     */
    private void readingComplete() {
        bubblesGlSurface.disableCreatingBubbles();
        bubblesGlSurface.popAllBubbles();
        unsibscribeFakeProgress();
        fillWholeProgressBar();
    }

    @Nullable
    private ObjectAnimator finalProgressAnimation;

    private void fillWholeProgressBar() {
        // Animates the progress property from its current value to 1000 over 500 ms, slowing
        // toward the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 1000);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        finalProgressAnimation = animator;
        finalProgressAnimation.start();
    }

    private void registerAccelerometerListener() {
        SensorManager sm = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Registered in onResume and unregistered in onPause against the same default
        // accelerometer.
        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void unregisterAccelerometerListener() {
        SensorManager sm = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sm.unregisterListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (bubblesGlSurface != null) {
            // Only the x axis is used, divided by standard gravity and multiplied by 1.5: a device
            // on its side (x ≈ 9.81) gives about 1.5, and a flat one gives 0.
            bubblesGlSurface.setGravity(event.values[0] * 1.5f / SensorManager.GRAVITY_EARTH, 0, 0);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
