/*
 * Runs the step-by-step calibration flow for the STICK_V1 thermometer inside one content frame. On
 * first creation it shows step 3 directly, or first shows a permissions screen whose result comes
 * back through onPermissionsResult. Each step is then swapped in by showFragment under a tag that
 * is also its back-stack name, and back() reads those names to decide where to go and which
 * analytics exit to log. Messages reaching handleMessage are fanned out to fragments that register
 * as listeners. The StickSdk gets a connection callback that is added on resume and removed on
 * pause.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.base.Interruption;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.permissions.AppPermission;
import com.garbevo.features.permissions.PermissionFragmentListener;
import com.garbevo.features.permissions.PermissionsFragment;
import com.garbevo.features.permissions.model.AppPermissionChecker;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.thermometer.stick.calibration.adapter_ordered.CalibrationAdapterOrderedFragment;
import com.garbevo.features.thermometer.stick.calibration.order_adapter.CalibrationOrderAdapterFragment;
import com.garbevo.server_api.reading_v2.SensorType;
import com.garbevo.stick.FinalCalibrationParams;
import com.garbevo.stick.IntermediateCalibrationParams;
import com.garbevo.stick.StickSdk;
import com.garbevo.stick.callbacks.CalibrationCallback;
import com.garbevo.utils.Installation;
import com.garbevo.utils.GarbevoThermometerType;
import com.garbevo.utils.UIStyler;
import com.garbevo.widget.TypefaceSpan;

import com.garbevo.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CalibrationActivity extends GarbevoActivity implements Handler.Callback, PermissionFragmentListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Each FRAGMENT_* tag is used both as the fragment tag and as the back-stack entry name, and
     * back() and backToFragment3() look entries up by that name.
     */
    public static final String FRAGMENT_3 = "step3";
    public static final String FRAGMENT_4 = "step4";
    public static final String FRAGMENT_5 = "step5";
    public static final String FRAGMENT_6 = "step6";
    public static final String FRAGMENT_7 = "step7";
    public static final String FRAGMENT_3_RAISE_VOLUME = "step3_raise_volume";
    public static final String FRAGMENT_ORDER = "order";
    public static final String FRAGMENT_ORDERED = "ordered";

    /**
     * Step code carried through the permissions screen in a Bundle and matched again in
     * onPermissionsResult.
     */
    public static final int FRAGMENT_3_CODE = 1;

    public static final int ATTEMPTS_COUNT_BEFORE_START_DIAGNOSTIC = 3;

    public static final String EXTRA_ONBOARDING_FLAG = "CalibrationActivity.extra.onboarding.flag";

    public static final String KEY_AFTER_PERMISSIONS_STEP =  "CalibrationActivity.after.permissions.step";
    public static final String KEY_AFTER_DEVICE_UPGRADED =  "CalibrationActivity.after.device.upgraded.key";

    public static final int CODE_CALIBRATION_FINISHED = 100;
    public static final int REQUEST_CODE_FIRST_TIME_CALIBRATION = 1000;
    public static final int REQUEST_CODE_NEXT_TIME_CALIBRATION = 2000;

    /**
     * Fragments that receive every Message passed to handleMessage; CalibrationBaseFragment adds
     * itself in onStart and removes itself in onStop.
     */
    private List<Handler.Callback> mListeners = new ArrayList<>();

    /**
     * Set through setHasCalibrationErrors and read only when the user backs out of step 3, where
     * it turns the exit event into "error".
     */
    private boolean hasCalibrationErrors;

    /**
     * Kept on the activity so the value outlives the step fragments, which replace one another in
     * the frame.
     */
    IntermediateCalibrationParams intermediateCalibrationParams = null;

    private StickSdk stickSdk;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    /**
     * Latches to true once a device has been seen, from isHardwareConnected or the callback;
     * nothing here resets it. It separates "abandon" from "bounce" when leaving step 3.
     */
    private boolean wasDeviceConnected;
    CalibrationCallback calibrationCallback;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken from the application instance, so every step fragment shares the same StickSdk; it
        // may be null, which the lifecycle methods check.
        stickSdk = GarbevoApplication.get(this).getStickSdk();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        AccountSettings.getSharedInstance().loadSettings(getApplicationContext());
        setContentView(R.layout.activity_calibration);
        ButterKnife.bind(this);

        configureActionBar();

        // Makes the hardware volume keys adjust the media stream on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Clears errors gathered by an earlier run so this calibration starts with none.
        ErrorCollector.getInstance().clear();

        // After recreation the FragmentManager restores the current step itself, so a step is only
        // added on a fresh start.
        if (savedInstanceState == null) {
            AppPermission permission[] = new AppPermission[]{
                    AppPermission.RECORD_AUDIO,
                    AppPermission.NOTIFICATIONS,
                    AppPermission.LOCATION,
            };
            if (AppPermissionChecker.Companion.allGranted(permission, this)) {
                // Skips the permissions screen when all three are already granted, passing on
                // whether the caller set the device-upgraded extra.
                showFragmentStep3(getIntent().getBooleanExtra(CalibrationActivity.KEY_AFTER_DEVICE_UPGRADED, false));
            }  else {
                showPermissionFragmentWithNextStep(permission, FRAGMENT_3_CODE);
            }
        }
    }

    private void configureActionBar() {
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(true);
        SpannableString spannableTitle = new SpannableString(getString(R.string.screen_calibration_title));
        // Applies the custom font across the whole title, from index 0 to its length.
        spannableTitle.setSpan(new TypefaceSpan(UIStyler.getFontForTag("O-M")), 0, spannableTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        supportActionBar.setTitle(spannableTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stickSdk != null) {
            stickSdk.onResume();
            // Only checks while still false, so a connection seen earlier is never overwritten by
            // a later disconnected state.
            if (!wasDeviceConnected) {
                wasDeviceConnected = stickSdk.isHardwareConnected();
            }

            // A new callback is registered on each resume; onPause removes it, which keeps exactly
            // one registered while the activity is in the foreground.
            calibrationCallback = new CalibrationCallback() {
               @Override
               public void onDeviceConnected() {
                   super.onDeviceConnected();
                   wasDeviceConnected = true;
               }
           };
           stickSdk.add(calibrationCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (stickSdk != null) {
            // The SDK is stopped before its own onPause, and the callback is then removed so it
            // cannot fire into a paused activity.
            stickSdk.stop();
            stickSdk.onPause();
            if (calibrationCallback != null) {
                stickSdk.remove(calibrationCallback);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // The SDK is told about volume-down presses, and the key is still passed to super so
            // the system volume changes as usual.
            StickSdk.onVolumeDown();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: with stack [step3, step4], last is step4, nothing is logged and the flow returns to
     * step 3. With stack [step3], the exit event for step 3 is sent and the activity finishes,
     * because there is nothing below step 3 to pop.
     */
    public void back() {
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        FragmentManager.BackStackEntry last = null;
        if (stackCount > 0) {
            last = getSupportFragmentManager().getBackStackEntryAt(stackCount - 1);
            logCancelStepAnalytics(last);
        }

        //steps 4 and 5 go straight back to step 3
        if (last != null && ("step5".equalsIgnoreCase(last.getName()) || "step4".equalsIgnoreCase(last.getName()))) {
            backToFragment3();
        } else if (stackCount > 1) {
            //default behaviour
            getSupportFragmentManager().popBackStack();
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * A parameter set counts as valid only when gain, silence and leftToRightRatio are all
     * nonzero; any single zero rejects it.
     */
    static public boolean isValid(FinalCalibrationParams p){
        return (p.gain != 0 && p.silence != 0 && p.leftToRightRatio != 0);
    }

    public IntermediateCalibrationParams getIntermediateCalibrationParams() {
        return intermediateCalibrationParams;
    }

    public void setIntermediateCalibrationParams(IntermediateCalibrationParams intermediateCalibrationParams) {
        this.intermediateCalibrationParams = intermediateCalibrationParams;
    }

    private void logCancelStepAnalytics(FragmentManager.BackStackEntry last) {
        // Only leaving step 3 is logged. Errors take priority over a seen connection, and with
        // neither the exit counts as a bounce.
        switch (last.getName()) {
            case FRAGMENT_3:
                if (hasCalibrationErrors) {
                    sendConfigEndEvent("error");
                } else if (wasDeviceConnected){
                    sendConfigEndEvent("abandon");
                } else {
                    sendConfigEndEvent("bounce");
                }
                break;

        }
    }

    /**
     * The step code goes into the Bundle handed to the permissions fragment and comes back in
     * onPermissionsResult. The screen is not animated and not put on the back stack, so pressing
     * back there finds no entries and finishes the activity.
     */
    public void showPermissionFragmentWithNextStep(AppPermission permission[], int step) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AFTER_PERMISSIONS_STEP, step);
        showFragment(PermissionsFragment.Companion.request(SensorType.STICKV1, permission, new AppPermission[]{
                AppPermission.RECORD_AUDIO,
        }, bundle), "perm", false, false);
    }

    public void showFragmentStep3() {
        showFragmentStep3(false);
    }

    private void showFragmentStep3(boolean deviceUpgraded) {
        showFragment(CalibrationFragment3.newInstance(deviceUpgraded), FRAGMENT_3, true, true);
    }

    public void showFragmentStep3RaiseVolume() {
        showFragment(CalibrationErrorFragment.newInstance(), FRAGMENT_3_RAISE_VOLUME, true, true);
    }

    public void showFragmentStep4() {
        showFragment(new CalibrationFragment4(), FRAGMENT_4, true, true);
    }

    public void showFragmentStep5() {
        showFragment(CalibrationFragment5.newInstance(), FRAGMENT_5, true, true);
    }

    public void showFragmentStep6() {
        showFragment(new CalibrationFragment6(), FRAGMENT_6, true, true);
    }

    /**
     * Showing the final step also registers the STICK_V1 thermometer with the application's
     * thermometer holder.
     */
    public void showFragmentStep7() {
        showFragment(CalibrationFragment7.newInstance(), FRAGMENT_7, true, true);

        ((GarbevoApplication)getApplication()).getThermometersHolder().addThermometer(GarbevoThermometerType.STICK_V1);
    }

    public void showOrderAdapter() {
        showFragment(new CalibrationOrderAdapterFragment(), FRAGMENT_ORDER, true, true);
    }

    public void showAdapterOrdered() {
        showFragment(new CalibrationAdapterOrderedFragment(), FRAGMENT_ORDERED, true, true);
    }

    /**
     * popBackStack with flag 0 removes every entry above the one named step3 and keeps step3
     * itself on screen. If step 3 was never added, it is pushed fresh instead.
     */
    public void backToFragment3() {
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_3) != null) {
            getSupportFragmentManager().popBackStack(FRAGMENT_3, 0);
        } else {
            showFragmentStep3();
        }
    }

    /**
     * The four animations are enter, exit, pop-enter and pop-exit, so going back slides the other
     * way. replace leaves one step in the frame at a time.
     */
    private void showFragment(final Fragment f, String tag, boolean animate, boolean backstack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.replace(R.id.calibration_content_frame, f, tag);
        if (backstack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public void addListener(Handler.Callback c) {
        mListeners.add(c);
    }

    public void removeListener(Handler.Callback c) {
        mListeners.remove(c);
    }

    /**
     * The config-end event is sent as soon as the dialog appears. The activity finishes only when
     * OK is pressed.
     */
    public void showErrorDialogAndFinish() {
        new AlertDialog.Builder(this)
                .setTitle("Entering Diagnostic Mode")
                .setMessage("Uh oh! The Garbevo thermometer is having trouble connecting with your phone. Please contact support.")
                .setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                    finish();
                })
                .create()
                .show();


        sendConfigEndEvent("error");
    }

    void setHasCalibrationErrors(boolean hasCalibrationErrors) {
        this.hasCalibrationErrors = hasCalibrationErrors;
    }

    /**
     * Order: record the thermometer and the first connection, go to the take-temperature screen
     * only when launched for onboarding, mark the video as shown, send "complete", then return
     * CODE_CALIBRATION_FINISHED to the caller and finish.
     */
    void onCalibrationComplete() {
        GarbevoApplication.getInstance().getThermometersHolder().addThermometer(GarbevoThermometerType.STICK_V1);
        AppSettings.setDeviceConnectedFirstTime(this, GarbevoThermometerType.STICK_V1.name(), true);
        if (getIntent().getBooleanExtra(EXTRA_ONBOARDING_FLAG, false)) {
            NavigationManager.goToTakeTemperatureFragment(this);
        }

        AppSettings.setCalibrationVideoShown(this);

        sendConfigEndEvent("complete");

        setResult(CODE_CALIBRATION_FINISHED);
        finish();
    }

    /**
     * Every exit path sends this one event, differing only in the exit string: "complete",
     * "error", "abandon" or "bounce".
     */
    private void sendConfigEndEvent(String exit) {
        new MasterEvent.Builder()
                .event("MASTER_config_end")
                .thermometerType(GarbevoThermometerType.STICK_V1)
                .configExit(exit)
                .deviceId(Installation.id(this))
                .send();
    }

    public void showDndAlert() {
        showDndAlert(null);
    }

    /**
     * A null listener, as in the no-argument overload, leaves the OK button simply closing the
     * dialog.
     */
    public void showDndAlert(DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.calibration_dnd__title)
                .setMessage(R.string.calibration_dnd__message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .create()
                .show();
    }

    @Override
    protected boolean interruptionBlocked(Interruption i) {
        // Returning true for every Interruption blocks all of them while calibration is on screen.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled: it opens the last visited profile and finishes with
        // CODE_CALIBRATION_FINISHED; results for other codes are ignored.
        if (requestCode == 903) {
            NavigationManager.goToProfile(this, AppSettings.getLastProfileIdVisited(this));
            setResult(CODE_CALIBRATION_FINISHED);
            finish();
        }
    }

    protected int shouldShowSnackbar() {
        return 0;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Each listener sees the message regardless of what it returns, and the activity always
        // reports false. The list is iterated directly, so listeners should not add or remove
        // themselves from inside handleMessage.
        for (Handler.Callback c : mListeners) {
            c.handleMessage(message);
        }
        return false;
    }

    @Override
    public void onPermissionsResult(boolean success, @Nullable Bundle input) {
        if (success) {
            // The only step code that leads anywhere is FRAGMENT_3_CODE; a denial finishes the
            // activity.
            switch (input.getInt(CalibrationActivity.KEY_AFTER_PERMISSIONS_STEP)) {
                case FRAGMENT_3_CODE:
                    showFragmentStep3();
                    break;
            }
        } else {
            finish();
        }
    }
}
