/*
 * Runs the first half of the V1 calibration while showing a circular progress bar, and reacts to
 * the SDK's callbacks. onResume registers calibrationCallback and starts calibration. onPause
 * stops the SDK, removes the callback and marks the fragment interrupted, so a later resume
 * navigates back instead of restarting. On onCalibrationHalfComplete the intermediate parameters
 * go to the calibration activity and step 5 is shown. Disconnects, missing-adapter errors and
 * selected SDK errors are counted in ErrorCollector under per-failure keys: low counts show a
 * warning whose button goes back, and once a key's count reaches three the flow ends through
 * showErrorDialogAndFinish.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.CAL_step_1_reading_adapter_therm_screen;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.thermometer.stick.calibration.circle_progress_bar.CircleProgressBar;
import com.garbevo.stick.AudioRmsParams;
import com.garbevo.stick.ConnectedDevice;
import com.garbevo.stick.IntermediateCalibrationParams;
import com.garbevo.stick.SdkError;
import com.garbevo.stick.StickSdk;
import com.garbevo.stick.callbacks.CalibrationCallback;
import com.garbevo.utils.GarbevoTextUtils;

import timber.log.Timber;

public class CalibrationFragment4 extends CalibrationBaseFragment {

    @BindView(R.id.calibrationStepProgress_CircleProgress)
    CircleProgressBar mProgressBar;

    private CalibrationCallback calibrationCallback;
    /**
     * Set in onPause and never reset in this class, so every resume after a pause leads straight
     * back.
     */
    boolean interrupted = false;

    /**
     * Dialog button handler that leaves this step; a NullPointerException from back() is logged
     * rather than thrown.
     */
    private DialogInterface.OnClickListener mBackDialogListener = (dialog, which) -> {
        try {
            back();
        } catch (NullPointerException e) {
            Timber.e(e, "Unable to navigate back");
        }
    };

    /**
     * Goes back, then opens the in-app support deeplink for a fixed support article id.
     */
    private DialogInterface.OnClickListener mBackMonoSupportDialogListener = (dialog, which) -> {
        try {
            back();
            DeeplinkDispatcher.fireInAppDeeplink(getActivity(), DeeplinkDispatcher.getSupportDeeplink(210762246L));
        } catch (NullPointerException e) {
            Timber.e(e, "Unable to navigate back");
        }
    };

    {
         // Assigned in an instance initializer. The anonymous class touches fragment members such
         // as getString and stickSdk only when a callback fires, not at construction.
         calibrationCallback = new CalibrationCallback() {
            @Override
            public void onDeviceConnected() {
                // do nothing
            }

            @Override
            public void onDeviceDetected(ConnectedDevice connectedDevice, boolean thermometer) {
                // do nothing
            }

            @Override
            public void onCalibrationHalfComplete(IntermediateCalibrationParams intermediateCalibrationParams) {
                // Clears the error flag, stops the SDK and stores the intermediate parameters on
                // the activity before switching to step 5.
                getCalibrationActivity().setHasCalibrationErrors(false);
                stickSdk.stop();
                getCalibrationActivity().setIntermediateCalibrationParams(intermediateCalibrationParams);
                getCalibrationActivity().showFragmentStep5();
            }

            @Override
            public void onAudioRmsParams(AudioRmsParams audioRmsParams) {
                // not displayed / used
            }

            @Override
            public void onCalibrationComplete() {
                // do nothing
            }

            @Override
            public void onDeviceDisconnected() {
                // The SDK is stopped even when an alert is already showing; only the counting and
                // the dialog are skipped in that case.
                stickSdk.stop();

                if (anyAlertPresented()) {
                    return;
                }
                // We should prominently display an error message
                ErrorCollector.getInstance().addError("phase1_unplugged");

                // Counts 1 and 2 show a warning whose CONTINUE button goes back; count 3 and above
                // finishes the flow.
                if (ErrorCollector.getInstance().getErrorCount("phase1_unplugged") < 3) {
                    showWarningDialogWithListener("Please check the connection between your adapter, thermometer and mobile device.",
                            "CONTINUE",
                            mBackDialogListener);
                    getCalibrationActivity().setHasCalibrationErrors(true);
                } else {
                    getCalibrationActivity().setHasCalibrationErrors(true);
                    getCalibrationActivity().showErrorDialogAndFinish();
                }
            }

            @Override
            public void onError_CheckIfAdapterConnected() {
                // The progress animation is also stopped here, which onDeviceDisconnected does not
                // do.
                mProgressBar.stop();
                stickSdk.stop();
                if (anyAlertPresented()) {
                    return;
                }
                ErrorCollector.getInstance().addError("phase1_na");
                // Escalates by the "phase1_na" count. Count 1 shows the setup-adapter hint; count
                // 2 shows the mono warning with a HELP button leading to support; 3 or more
                // finishes the flow.
                if (ErrorCollector.getInstance().getErrorCount("phase1_na") == 1) {
                    getCalibrationActivity().setHasCalibrationErrors(true);
                    showWarningDialogWithListener("Please use the included setup adapter from the case with the thermometer.",
                            "CONTINUE",
                            mBackDialogListener);
                } else if (ErrorCollector.getInstance().getErrorCount("phase1_na") < 3) {
                    getCalibrationActivity().setHasCalibrationErrors(true);
                    showWarningDialogWithListener("Warning",
                            R.string.screen_calibration__error_message_mono,
                            "CONTINUE",
                            "HELP",
                            mBackDialogListener,
                            mBackMonoSupportDialogListener);
                } else if (ErrorCollector.getInstance().getErrorCount("phase1_na") >= 3) {
                    getCalibrationActivity().setHasCalibrationErrors(true);
                    getCalibrationActivity().showErrorDialogAndFinish();
                }
            }

            @Override
            public void onError_CheckIfAdapterDisconnected() {
                // do nothing
            }

            @Override
            public void onError(SdkError reason) {
                // Every SDK error marks errors and stops calibration. Reasons not listed in the
                // switch end here with no dialog.
                getCalibrationActivity().setHasCalibrationErrors(true);
                stickSdk.stop();
                switch (reason) {
                    case VOLUME_CHANGED_DOWN:
                        ErrorCollector.getInstance().addError("phase1_volume_down");
                        // Volume drops follow the same pattern: counts 1 and 2 warn, and the third
                        // finishes.
                        if (ErrorCollector.getInstance().getErrorCount("phase1_volume_down") < 3) {
                            showWarningDialogWithListener(getString(R.string.screen_calibration__error_volume_message),
                                    getString(R.string.screen_calibration__error_dialog_ok),
                                    mBackDialogListener);
                        } else {
                            getCalibrationActivity().showErrorDialogAndFinish();
                        }
                        break;
                    // These five V1 calibration failures share one handler.
                    case V1_INIT_FAILED:
                    case V1_CALIBRATION_AUDIORESOLUTION_TOO_LOW:
                    case V1_CALIBRATION_LR_TOO_BIG:
                    case V1_CALIBRATION_KDETECTION_TIMEOUT:
                    case V1_CALIBRATION_R2_TOO_LOW:
                        showCalibrationErrorOrDiagnostic(reason);
                        break;
                }
            }

            private void showCalibrationErrorOrDiagnostic(SdkError error) {
                // Counted under the pair (0, error code) rather than under a single phase key.
                ErrorCollector.getInstance().addError(0, error.getCode());
                if (ErrorCollector.getInstance().getErrorCount(0, error.getCode()) < 3) {
                    String messageFmt = getString(R.string.screen_calibration__error_message);
                    String messagePartToUnderline = getString(R.string.screen_calibration__error_message_audio_settings);
                    // Underlines the audio-settings part of the message and links it to the
                    // support article whose id comes from resources.
                    CharSequence message = GarbevoTextUtils.linkifyWithDeeplink(
                            messageFmt,
                            messagePartToUnderline,
                            DeeplinkDispatcher.getSupportDeeplink(getResources().getInteger(R.integer.screen_calibration_error_message_audio_settings_article_id)));

                    showWarningDialogWithListener(message,
                            getString(R.string.screen_calibration__error_dialog_ok),
                            mBackDialogListener);
                } else {
                    getCalibrationActivity().showErrorDialogAndFinish();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calibration_progress_step46, container, false);
        ButterKnife.bind(this, root);

        style(root);

        // Analytics event for this screen, sent on each view creation.
        new CAL_step_1_reading_adapter_therm_screen().send();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing SDK or an earlier pause sends the user back instead of starting calibration
        // again.
        if (stickSdk == null || interrupted) {
            back();
        } else {
            stickSdk.add(calibrationCallback);
            mProgressBar.setActivity(getActivity());

            startCalibration(stickSdk);
        }
    }

    private void startCalibration(@NonNull StickSdk stickSdk) {
        // Reset before show and start, so each run begins from an empty progress state.
        mProgressBar.reset();
        mProgressBar.show();

        try {
            // If this throws SecurityException, mProgressBar.start is skipped and the DND alert is
            // shown; dismissing the alert goes back.
            stickSdk.startV1Calibration();

            mProgressBar.start();
        } catch (SecurityException e) {
            getCalibrationActivity().showDndAlert((dialog, which) -> back());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Marked before stopping, so the next onResume goes back rather than continuing a half-run
        // calibration.
        interrupted = true;
        mProgressBar.stop();

        if (stickSdk != null) {
            // Stops the run and detaches the callback, balancing the add in onResume.
            stickSdk.stop();
            stickSdk.remove(calibrationCallback);
        }
    }
}
