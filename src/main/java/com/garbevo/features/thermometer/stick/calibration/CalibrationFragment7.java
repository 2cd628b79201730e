/*
 * Final video step of calibration: it is created with the STEP_VIDEO_3 arguments and sends an
 * analytics screen event when its view is built. It hides the instruction index, and on Next it
 * lets the base class handle the click before telling CalibrationActivity that calibration is
 * complete.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.CAL_step_3_screen;

public class CalibrationFragment7 extends CalibrationVideoStepFragment {

    public static CalibrationFragment7 newInstance() {
        CalibrationFragment7 fragment = new CalibrationFragment7();
        // The arguments must be set here, because CalibrationStepFragment.onCreate reads the step
        // back from them.
        fragment.setArguments(newArguments(CalibrationStep.STEP_VIDEO_3));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        new CAL_step_3_screen().send();
        return rootView;
    }

    @Override
    protected boolean showInstructionIndex() {
        return false;
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        // Runs after the superclass handling, so whatever the base class does on Next happens
        // first.
        getCalibrationActivity().onCalibrationComplete();
    }
    @Override
    protected int getReplayBackgroundResourceId() {
        return R.drawable.onboarding_step3_bg;
    }
}
