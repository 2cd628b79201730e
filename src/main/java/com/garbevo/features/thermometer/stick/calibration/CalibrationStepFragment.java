/*
 * Carries a CalibrationStep through fragment arguments: newArguments stores it under the "step"
 * key and onCreate reads it back into mStep for subclasses.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class CalibrationStepFragment extends CalibrationBaseFragment {

    private static final String ARG_STEP = "step";

    protected CalibrationStep mStep;

    static Bundle newArguments(CalibrationStep step) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_STEP, step);
        return arguments;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments built by newArguments; without them getArguments() returns null and
        // this line throws.
        mStep = (CalibrationStep)getArguments().get(ARG_STEP);
    }
}
