/*
 * Second video step of the stick calibration flow. While resumed, it registers a
 * CalibrationCallback with stickSdk that tracks Do Not Disturb errors. onNextClicked uses that
 * flag to show either the DND alert or a connection warning when the hardware is absent. With
 * hardware present, it clears the error flag and moves on to step 6. Unlike CalibrationFragment3,
 * no volume check is made before advancing.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.CAL_step_2_screen;
import com.garbevo.stick.SdkError;
import com.garbevo.stick.callbacks.CalibrationCallback;

public class CalibrationFragment5 extends CalibrationVideoStepFragment {

    /**
     * True after a DND error from the SDK, until the next disconnect.
     */
    private boolean dndModeOn = false;

    private CalibrationCallback calibrationCallback = new CalibrationCallback() {
        @Override
        public void onError(SdkError reason) {
            if (reason == SdkError.DO_NOT_DISTURBED_MODE_ENABLED) {
                dndModeOn = true;
                getCalibrationActivity().showDndAlert();
            }
        }

        @Override
        public void onDeviceDisconnected() {
            dndModeOn = false;
        }
    };

    public static CalibrationFragment5 newInstance() {
        CalibrationFragment5 fragment = new CalibrationFragment5();
        Bundle args = newArguments(CalibrationStep.STEP_VIDEO_2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Applies style to the view returned by the superclass before sending the analytics event.
        style(root);

        new CAL_step_2_screen().send();

        return root;
    }

    @Override
    public void onNextClicked() {
        try {
            // DND is tested first, so a disconnected device with DND on gets the DND alert and is
            // not counted.
            if (!stickSdk.isHardwareConnected() && dndModeOn) {
                getCalibrationActivity().showDndAlert();
            } else if (!stickSdk.isHardwareConnected()) {
                // Uses the "PT" key, separate from the "PAT" key of the earlier steps. The first
                // failure under it shows one tip, and later ones show two.
                ErrorCollector.getInstance().addError("PT");
                if (ErrorCollector.getInstance().getErrorCount("PT") == 1) {
                    showWarningDialog("Please check the connection between your thermometer and mobile device.\n\n" +
                            "Tip: Please firmly connect the thermometer");
                } else {
                    showWarningDialog("Please check the connection between your thermometer and mobile device.\n\n" +
                            "Tip 1: Please firmly connect the thermometer\n\n" +
                            "Tip 2: Please try un-plugging and re-connecting the thermometer and mobile device");
                }
                getCalibrationActivity().setHasCalibrationErrors(true);
            } else {
                getCalibrationActivity().setHasCalibrationErrors(false);
                getCalibrationActivity().showFragmentStep6();
            }
        } catch (NullPointerException e) {
            // ignored
        }
    }

    @Override
    public void onHelpClicked() {
        super.onHelpClicked();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, matching the removal in onPause.
        if (stickSdk != null) {
            stickSdk.add(calibrationCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (stickSdk != null) {
            stickSdk.remove(calibrationCallback);
        }
    }

    @Override
    protected int getReplayBackgroundResourceId() {
        // Background resource used for the replay view of this video step.
        return R.drawable.onboarding_step2_bg;
    }
}
