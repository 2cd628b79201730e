/*
 * First video step of the stick calibration flow; its next action checks the thermometer
 * connection and the volume before moving the calibration activity on. While resumed, a
 * CalibrationCallback registered with stickSdk records whether the SDK reported Do Not Disturb
 * mode. onNextClicked uses that flag to choose between the DND alert and a connection warning.
 * When connected, it advances to step 4 if volume is or can be set to maximum, and otherwise to
 * the raise-volume step. An order-adapter menu item appears only when newInstance was asked for
 * it.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.CAL_step_1_screen;
import com.garbevo.stick.SdkError;
import com.garbevo.stick.callbacks.CalibrationCallback;
import com.garbevo.utils.GarbevoUtil;

public class CalibrationFragment3 extends CalibrationVideoStepFragment {
    private static final String ARG_SHOW_NEED_ADAPTER = "arg.show.need.adapter";

    /**
     * Set to true by a DND error from the SDK and back to false on disconnect; read only in
     * onNextClicked.
     */
    private boolean dndModeOn = false;

    private CalibrationCallback calibrationCallback = new CalibrationCallback() {
        @Override
        public void onError(SdkError reason) {
            // Any other SDK error is ignored on this screen.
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

    public static CalibrationFragment3 newInstance(boolean showNeedAdapter) {
        CalibrationFragment3 fragment = new CalibrationFragment3();
        // The base arguments carry the video step; the adapter-menu flag is added alongside them.
        Bundle args = newArguments(CalibrationStep.STEP_VIDEO_1);
        args.putBoolean(ARG_SHOW_NEED_ADAPTER, showNeedAdapter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The analytics event is sent each time the view is created, so a recreated view sends it
        // again.
        new CAL_step_1_screen().send();
        return root;
    }

    @Override
    public void onNextClicked() {
        try {
            // Order matters. The DND case is tested first, so a disconnected device with DND on
            // gets the DND alert and does not add to the "PAT" count.
            if (!stickSdk.isHardwareConnected() && dndModeOn) {
                getCalibrationActivity().showDndAlert();
            } else if (!stickSdk.isHardwareConnected()) {
                // Uses the same "PAT" key as CalibrationErrorFragment. The first failure recorded
                // under it shows one tip, and later ones show two.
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
            } else if (GarbevoUtil.isVolumeSetToMax(getContext()) || stickSdk.setVolumeToMax()) {
                // Volume is already at maximum or was raised by the SDK, so calibration continues
                // to step 4 with the error flag cleared.
                getCalibrationActivity().setHasCalibrationErrors(false);
                getCalibrationActivity().showFragmentStep4();
            } else {
                // Connected, but the volume could not be raised: the flow is diverted to the
                // raise-volume step and marked as having errors.
                getCalibrationActivity().setHasCalibrationErrors(true);
                getCalibrationActivity().showFragmentStep3RaiseVolume();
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // menu shows only when requested in the arguments
        if (getArguments().getBoolean(ARG_SHOW_NEED_ADAPTER, false)) {
            inflater.inflate(R.menu.order_adapter, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.order_adapter) {
            // Handles the order-adapter item here; any other item goes to the superclass.
            getCalibrationActivity().showOrderAdapter();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (stickSdk != null) {
            // Registered only while resumed; onPause removes it, so DND errors arriving while
            // paused are not recorded.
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
        return R.drawable.onboarding_step1_bg;
    }
}
