/*
 * Hosts the full-screen temperature-taking flow for either a BLE thermometer or a wired one,
 * chosen by the device-type extra that the static intent builders set. BLE mode shows
 * BleBubblesFragment once. Wired mode swaps between WiredDetectFragment and WiredBubblesFragment
 * as their listener callbacks arrive, and forwards pause, resume and volume keys to the stick SDK.
 * A pause marks the activity interrupted, so the next resume finishes it. The final BLE reading
 * reaches the base class only after a one-second delay, and readout results are passed back to the
 * caller.
 */
package com.garbevo.features.thermometer.temp_taking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.TEMP_cancel_temp_taking_pressed;
import com.garbevo.analytics.sdk.generated.TempMode;
import com.garbevo.base.Interruption;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.features.thermometer.ear.BleReadoutErrorEvent;
import com.garbevo.features.thermometer.ear.NewBleReadingsAvailableEvent;
import com.garbevo.features.thermometer.stick.detecting.EventVolumeChanged;
import com.garbevo.features.thermometer.stick.detecting.WiredDetectFragment;
import com.garbevo.features.thermometer.stick.reading.WiredBubblesFragment;
import com.garbevo.stick.PredictorReadingModel;
import com.garbevo.stick.PredictorType;
import com.garbevo.stick.StickSdk;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BubblesActivity extends GarbevoActivity implements WiredDetectFragment.DetectFragmentListener, WiredBubblesFragment.WiredBubblesListener {

    /**
     * Device-type codes stored under EXTRA_DEVICE_TYPE; a missing extra reads as 0, which onCreate
     * rejects.
     */
    private static final int DEVICE_TYPE_BLE = 1;
    private static final int DEVICE_TYPE_WIRED = 2;
    private static final String EXTRA_DEVICE_TYPE = "device.type";
    private static final String EXTRA_FIRST_TEMP = "first.temp";
    private static final String EXTRA_TEMP_MODE = "temp.mode";
    private static final String EXTRA_READING_MODE_ID = "reading.mode.id";
    private static final String EXTRA_PROFILE_ID = "profile.id";
    /**
     * Pending delayed hand-off of the final BLE reading to the base class; onStop clears it.
     */
    private Runnable runnable;
    private Handler handler;
    /**
     * Set in every onPause and never cleared, so any resume after a pause finishes the activity.
     */
    private boolean interrupted;
    private boolean wiredMode = false;
    private TempMode tempMode;

    @Inject SupportSDK supportSdk;

    public static Intent intentWithBle(float currentTemp, TempMode tempMode, Context context) {
        return intent(currentTemp, DEVICE_TYPE_BLE, context, tempMode);
    }

    public static Intent intentWithWired(Context context, Long profileId, PredictorReadingModel predictorReadingModel) {
        Intent intent = new Intent(context, BubblesActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, DEVICE_TYPE_WIRED);
        intent.putExtra(EXTRA_READING_MODE_ID, predictorReadingModel.id());
        intent.putExtra(EXTRA_PROFILE_ID, profileId);
        // Maps the reading model to a TempMode by lower-casing its name, so valueOf throws unless
        // a TempMode constant has exactly that lower-case name.
        intent.putExtra(EXTRA_TEMP_MODE, TempMode.valueOf(predictorReadingModel.name().toLowerCase()).name());
        return intent;
    }

    private static Intent intent(float currentTemp, int deviceType, Context context, TempMode tempMode) {
        Intent intent = new Intent(context, BubblesActivity.class);
        intent.putExtra(EXTRA_FIRST_TEMP, currentTemp);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        if (tempMode != null) {
            intent.putExtra(EXTRA_TEMP_MODE, tempMode.name());
        } else {
            // the key itself marks "no temp mode"
            intent.putExtra(EXTRA_TEMP_MODE, EXTRA_TEMP_MODE);
        }
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GarbevoApplication.get(this).graph().inject(this);

        setContentView(R.layout.activity_bubbles);
        handler = new Handler();
        hideSystemUI();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        String tempModeName = getIntent().getStringExtra(EXTRA_TEMP_MODE);
        // Both intent builders always put this extra; the sentinel leaves tempMode null, which
        // later skips the cancel analytics event.
        if (!tempModeName.equals(EXTRA_TEMP_MODE)) {
            tempMode = TempMode.valueOf(tempModeName);
        }

        int deviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, 0);
        if (deviceType == DEVICE_TYPE_BLE) {
            // A missing first temperature falls back to 0.0.
            Fragment fragment = BleBubblesFragment.with(getIntent().getFloatExtra(EXTRA_FIRST_TEMP, 0.0f));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bubbles_fragment_container, fragment)
                    .commit();
        } else if (deviceType == DEVICE_TYPE_WIRED) {
            wiredMode = true;
            // Absent extras read as -1.
            int readingTypeId = getIntent().getIntExtra(EXTRA_READING_MODE_ID, -1);
            long profileId = getIntent().getLongExtra(EXTRA_PROFILE_ID, -1);
            PredictorReadingModel readingModel = PredictorReadingModel.fromId(readingTypeId);
            showWiredDetectFragment(readingModel, profileId);
        } else {
            throw new IllegalArgumentException("device type not provided");
        }
    }

    private void showWiredDetectFragment(PredictorReadingModel readingType, long profileId) {
        Fragment fragment = WiredDetectFragment.create(readingType, profileId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bubbles_fragment_container, fragment)
                .commit();
    }

    private void showWiredReadingFragment(PredictorReadingModel readingType, PredictorType predictorType) {
        Bundle args = new Bundle();
        // The reading type travels as its id and the predictor type as its enum name, under these
        // literal keys.
        args.putInt("ScreenReading2.reading.type.key", readingType.id());
        args.putString("ScreenReading2.predictor.type.key", predictorType.name());
        Fragment fragment = new WiredBubblesFragment();
        fragment.setArguments(args);
        // No back stack is added, so each swap discards the previous fragment and Back leaves the
        // activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bubbles_fragment_container, fragment)
                .commit();
    }

    private void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars and lays content out behind them.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel analytics event is sent only when a temp mode was supplied.
        if (tempMode != null) {
            new TEMP_cancel_temp_taking_pressed(tempMode).send();
        }
    }

    @Override
    public void onEvent(NewBleReadingsAvailableEvent event) {
        // Each new final-reading event cancels the pending hand-off and restarts the 1000 ms wait,
        // so only the last of a quick burst reaches the base class. The wait is longer than the
        // 500 ms bar fill that BleBubblesFragment starts on this event type.
        if (runnable != null) handler.removeCallbacks(runnable);
        // BubblesActivity.super targets the base class's handler, not this override, so the
        // delayed call does not re-enter the debounce.
        runnable = () -> BubblesActivity.super.onEvent(event);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onEvent(BleReadoutErrorEvent event) {
        // Wired mode ignores BLE readout errors; otherwise the base class handles the error and
        // then this activity closes.
        if (wiredMode) return;
        super.onEvent(event);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish() does not return early, so in wired mode the stick SDK is still resumed below.
        if (interrupted) {
            finish();
        }
        if (wiredMode) {
            StickSdk stickSdk = GarbevoApplication.get(this).getStickSdk();
            if (stickSdk != null) stickSdk.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.interrupted = true;
        if (wiredMode) {
            StickSdk stickSdk = GarbevoApplication.get(this).getStickSdk();
            if (stickSdk != null) {
                stickSdk.onPause();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending final-reading hand-off so the base class never handles it after the
        // activity has stopped.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result of the readout request back to the caller unchanged, then closes.
        if (requestCode == NavigationManager.REQUEST_CODE_READOUT) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume-down is forwarded to the stick SDK and still passed to super, so the system also
        // handles it.
        if (wiredMode && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            StickSdk.onVolumeDown();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so volume-up posts the event only in wired mode, while
        // volume-down posts it in either mode.
        if (
                (wiredMode && keyCode == KeyEvent.KEYCODE_VOLUME_UP) || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            EventBus.getDefault().post(new EventVolumeChanged());
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected boolean interruptionBlocked(Interruption interruption) {
        // READOUT interruptions get through only in BLE mode; wired mode blocks every
        // interruption, and every other interruption is blocked in both modes.
        return interruption != Interruption.READOUT || wiredMode;
    }

    private void showSupportArticle(long articleId) {
        // Opens the help article, then closes this screen.
        supportSdk.showHelpArticle(this, articleId);
        finish();
    }

    @Override
    public void wiredDetectFragment_onShowSupportArticle(long articleId) {
        showSupportArticle(articleId);
    }

    @Override
    public void wiredDetectFragment_onStartReading(PredictorReadingModel readingType, PredictorType predictorType, long profileId) {
        // Detection has finished, so the reading fragment replaces it.
        showWiredReadingFragment(readingType, predictorType);
    }

    @Override
    public void wiredBubbles_onShowDetectFragment(PredictorReadingModel readingType, long profileId) {
        // The reading fragment asked to go back to detection.
        showWiredDetectFragment(readingType, profileId);
    }

    @Override
    public void wiredBubbles_onShowSupportArticle(long articleId) {
        showSupportArticle(articleId);
    }

    @Override
    public void wiredBubbles_onReadingComplete(long profileId, long resultId) {
        // Only the profile id is passed on to the inherited readout launcher.
        startReadoutActivity(profileId);
    }

}
