/*
 * Describes the three calibration video steps. Each constant bundles an instructions array
 * resource, an array resource of highlight times, the raw video resource and a help page address,
 * which step fragments read through CalibrationStepFragment.mStep.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.support.annotation.ArrayRes;
import android.support.annotation.RawRes;

import com.garbevo.R;

/**
 * Passed to fragments as a Serializable argument, which enums support by constant name.
 */
enum CalibrationStep {
    STEP_VIDEO_1(R.array.screen_calibration_step1_instructions, R.array.screen_calibration_step1_times,
            R.raw.onboarding_step_1, "http://www.setup-help.example/setup/step1"),
    STEP_VIDEO_2(R.array.screen_calibration_step2_instructions, R.array.screen_calibration_step2_times,
            R.raw.onboarding_step_2, "http://www.setup-help.example/setup/step2"),
    STEP_VIDEO_3(R.array.screen_calibration_step3_instructions, R.array.screen_calibration_step3_times,
        R.raw.onboarding_step_3, "http://www.setup-help.example/setup/step3");

    @ArrayRes final int instructionsResId;
    @ArrayRes final int highlightTimesResId;
    @RawRes final int videoResId;
    final String helpUrl;

    CalibrationStep(@ArrayRes int instructionsResId, @ArrayRes int highlightTimesResId, @RawRes int videoResId, String helpUrl) {
        this.instructionsResId = instructionsResId;
        this.highlightTimesResId = highlightTimesResId;
        this.videoResId = videoResId;
        this.helpUrl = helpUrl;
    }
}
