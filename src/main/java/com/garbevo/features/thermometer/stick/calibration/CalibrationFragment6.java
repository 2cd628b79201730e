/*
 * Runs the second phase of thermometer calibration. On resume it registers a CalibrationCallback
 * with the shared StickSdk and continues calibration from the intermediate parameters held by
 * CalibrationActivity, with a circular progress bar running meanwhile. The callback turns SDK
 * events into UI. On completion it stores the final parameters and moves to step 7. On
 * disconnects, adapter problems, volume changes or calibration errors it stops the SDK and shows a
 * warning, then switches to the activity's error-and-finish dialog on the third occurrence of the
 * same error as counted by ErrorCollector. onPause stops the SDK, unregisters the callback and
 * marks the fragment interrupted, so a later resume goes back instead of restarting.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.CAL_step_2_reading_therm_screen;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.CalibrationParamsDataStore;
import com.garbevo.data.entries.CalibrationParamsEntry;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.thermometer.stick.calibration.circle_progress_bar.CircleProgressBar;
import com.garbevo.stick.AudioRmsParams;
import com.garbevo.stick.ConnectedDevice;
import com.garbevo.stick.FinalCalibrationParams;
import com.garbevo.stick.IntermediateCalibrationParams;
import com.garbevo.stick.SdkError;
import com.garbevo.stick.StickSdk;
import com.garbevo.stick.callbacks.CalibrationCallback;
import com.garbevo.utils.GarbevoTextUtils;
import com.garbevo.utils.LastCalibratedDevice;

import javax.inject.Inject;

import timber.log.Timber;

public class CalibrationFragment6 extends CalibrationBaseFragment {

    @BindView(R.id.calibrationStepProgress_CircleProgress) CircleProgressBar mProgressBar;

    @Inject CalibrationParamsDataStore calibrationParamsDataStore;

    private CalibrationCallback calibrationCallback;
    /**
     * Set by onPause and never cleared in this class, so once the fragment has been paused every
     * later onResume calls back() rather than resuming calibration.
     */
    boolean interrupted = false;

    public CalibrationFragment6() {

        // Built once in the constructor and reused across resumes; its handlers use mProgressBar
        // and stickSdk, which are bound and non-null while the callback is registered between
        // onResume and onPause.
        calibrationCallback = new CalibrationCallback() {

            @Override
            public void onDeviceDetected(ConnectedDevice connectedDevice, boolean isChargerPort) {

            }

            @Override
            public void onError_CheckIfAdapterConnected() {

            }

            @Override
            public void onError_CheckIfAdapterDisconnected() {
                // Progress and the SDK are stopped before the alert check, so even an event that
                // shows no dialog still ends the running calibration.
                mProgressBar.stop();
                stickSdk.stop();
                // While a dialog is already showing, the event is neither counted nor shown, so
                // repeated events behind an open dialog do not push the count toward the limit.
                if (anyAlertPresented()) return;

                ErrorCollector.getInstance().addError("phase2_na");
                // The count is incremented first, so the first and second occurrences (counts 1
                // and 2) show a retry warning and the third (count 3) ends via the activity's
                // error dialog.
                if (ErrorCollector.getInstance().getErrorCount("phase2_na") < 3){
                    showWarningDialogWithListener("Please remove the setup adapter and connect only the thermometer.", "CONTINUE", mBackDialogListener);
                    getCalibrationActivity().setHasCalibrationErrors(true);
                }
                else {
                    getCalibrationActivity().setHasCalibrationErrors(true);
                    getCalibrationActivity().showErrorDialogAndFinish();
                }
            }

            @Override
            public void onDeviceConnected() {

            }

            @Override
            public void onDeviceDisconnected() {
                // Unlike the adapter case the progress bar is not stopped here; the same
                // three-occurrence rule applies under its own key.
                stickSdk.stop();
                if (anyAlertPresented()) return;

                ErrorCollector.getInstance().addError("phase2_unplugged");
                if (ErrorCollector.getInstance().getErrorCount("phase2_unplugged") < 3){
                    showWarningDialogWithListener("Please check connection.", "CONTINUE", mBackDialogListener);
                    getCalibrationActivity().setHasCalibrationErrors(true);
                }
                else {
                    getCalibrationActivity().setHasCalibrationErrors(true);
                    getCalibrationActivity().showErrorDialogAndFinish();
                }
            }

            @Override
            public void onCalibrationHalfComplete(IntermediateCalibrationParams intermediateCalibrationParams) {

            }

            @Override
            public void onCalibrationComplete() {
                // Success path: clears the error flag, halts the SDK and the progress UI, records
                // the device as last calibrated, then reads the final parameters from the SDK and
                // persists them before showing step 7.
                getCalibrationActivity().setHasCalibrationErrors(false);
                stickSdk.stop();
                mProgressBar.stop();
                mProgressBar.hide();

                LastCalibratedDevice.get(getContext()).save();
                FinalCalibrationParams calibrationParams = stickSdk.getCalibrationParams();
                // Needs calibrationParamsDataStore, which is injected in onCreate.
                calibrationParamsDataStore.saveCalibrationParams(entryFromParams(calibrationParams));
                getCalibrationActivity().setHasCalibrationErrors(false);
                getCalibrationActivity().showFragmentStep7();
            }

            @Override
            public void onAudioRmsParams(AudioRmsParams audioRmsParams) {
            }

            @Override
            public void onError(SdkError code) {
                // Every SdkError marks calibration as failed and stops the SDK; only the listed
                // codes get a dialog, and any other code leaves the screen unchanged.
                getCalibrationActivity().setHasCalibrationErrors(true);
                stickSdk.stop();

                switch (code) {
                    case V1_INIT_FAILED:
                    case V1_CALIBRATION_AUDIORESOLUTION_TOO_LOW:
                    case V1_CALIBRATION_LR_TOO_BIG:
                    case V1_CALIBRATION_KDETECTION_TIMEOUT:
                    case V1_CALIBRATION_R2_TOO_LOW:
                        // These five calibration failures share one handler but are counted
                        // separately per code.
                        showCalibrationErrorOrDiagnostic(code);
                        break;
                    case VOLUME_CHANGED_DOWN:
                        ErrorCollector.getInstance().addError("phase2_volume_down");
                        if (ErrorCollector.getInstance().getErrorCount("phase2_volume_down") < 3) {
                            showWarningDialogWithListener("Please do not adjust your volume during setup.", "CONTINUE", mBackDialogListener);
                        }
                        else {
                            getCalibrationActivity().showErrorDialogAndFinish();
                        }
                        break;
                }
            }

            // Counts the error under phase 0 and the SDK code, so phase 0 with code 7 is key "0:7"
            // and each code gets its own three-occurrence limit; the warning text links to a
            // support article through a deeplink built from an integer resource.
            private void showCalibrationErrorOrDiagnostic(SdkError code) {
                mProgressBar.stop();

                ErrorCollector.getInstance().addError(0, code.getCode());
                if (ErrorCollector.getInstance().getErrorCount(0, code.getCode()) < 3) {
                    CharSequence linkifiedErrorMessage = GarbevoTextUtils.linkifyWithDeeplink(
                        getString(R.string.screen_calibration__error_message),
                        getString(R.string.screen_calibration__error_message_audio_settings),
                        DeeplinkDispatcher.getSupportDeeplink(
                            getResources().getInteger(R.integer.screen_calibration_error_message_audio_settings_article_id)));
                    showWarningDialogWithListener(linkifiedErrorMessage, "CONTINUE", mBackDialogListener);
                } else {
                    getCalibrationActivity().showErrorDialogAndFinish();
                }
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, because the success path writes through
        // calibrationParamsDataStore.
        GarbevoApplication.get(getContext()).graph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_calibration_progress_step46, container, false);
        // Binds mProgressBar, which the callback and lifecycle methods use without null checks.
        ButterKnife.bind(this, v);
        style(v);
        // Sends an analytics screen event each time the view is created.
        new CAL_step_2_reading_therm_screen().send();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is added before continueCalibration so events raised by the continued run
        // reach it; a null SDK or an earlier pause sends the user back instead.
        if (stickSdk != null && !interrupted) {
            stickSdk.add(calibrationCallback);
            mProgressBar.setActivity(getActivity());
            continueCalibration(stickSdk);
        } else {
            back();
        }
    }

    private void continueCalibration(@NonNull StickSdk sdk) {
        // Without connected hardware the fragment goes back. Without intermediate parameters from
        // the first phase there is nothing to continue, so the activity is sent to step 3, or
        // nothing happens if no activity is available.
        if (sdk.isHardwareConnected()) {
            IntermediateCalibrationParams params = getCalibrationActivity().getIntermediateCalibrationParams();
            if (params == null) {
                CalibrationActivity activity = getCalibrationActivity();
                if (activity == null) return;
                activity.showFragmentStep3();
                return;
            }
            // The bar is reset and shown before the call but started only after
            // continueV1Calibration returns, so a SecurityException leaves it idle.
            mProgressBar.reset();
            mProgressBar.show();
            try {
                stickSdk.continueV1Calibration(params);
                mProgressBar.start();
            } catch (SecurityException exc) {
                // A SecurityException is handled by showing the activity's Do Not Disturb alert,
                // whose button goes back.
                getCalibrationActivity().showDndAlert((dialog, which) -> back());
            }
        } else {
            back();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the run interrupted, then stops progress and the SDK and removes the callback so
        // the paused fragment receives no further SDK events.
        interrupted = true;
        mProgressBar.stop();
        if (stickSdk != null) {
            stickSdk.stop();
            stickSdk.remove(calibrationCallback);
        }
    }

    private CalibrationParamsEntry entryFromParams(FinalCalibrationParams params) {
        // Copies the final SDK parameters into a storable entry together with a fixed app version
        // string, the Android API level, the SDK and core versions, sync state SEND and the
        // current time twice; the leading argument is 0L.
        return new CalibrationParamsEntry(0L, params.gain, params.silence, params.leftToRightRatio, params.left, params.right, params.referenceAmplitude, params.rmsMax, params.rmsOptimal, params.linearBottom, params.linearTop, "10.1.0", String.valueOf(Build.VERSION.SDK_INT), StickSdk.getVersion(), StickSdk.getCoreVersion(), SyncState.SEND, System.currentTimeMillis(), System.currentTimeMillis());
    }

    /**
     * Shared by every warning dialog in this fragment; navigates back, and if back() throws
     * NullPointerException it logs the exception instead of crashing.
     */
    private DialogInterface.OnClickListener mBackDialogListener = (dialog, which) -> {
        try {
            back();
        } catch (NullPointerException exc) {
            Timber.e(exc, "Unable to navigate back");
        }
    };
}
