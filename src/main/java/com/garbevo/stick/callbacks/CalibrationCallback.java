/*
 * No-op calibration listener. Subclasses override only the stages they need, and StickSdk uses an
 * anonymous one to save native data on completion.
 */
package com.garbevo.stick.callbacks;

import com.garbevo.stick.IntermediateCalibrationParams;

public class CalibrationCallback extends BaseCallback implements ICalibrationCallback {

    @Override
    public void onError_CheckIfAdapterConnected() {
    }

    @Override
    public void onError_CheckIfAdapterDisconnected() {
    }

    @Override
    public void onCalibrationHalfComplete(IntermediateCalibrationParams intermediateParams) {
    }

    @Override
    public void onCalibrationComplete() {
    }
}
