/*
 * Adds calibration-stage events: adapter checks, the intermediate result after the first half, and
 * completion.
 */
package com.garbevo.stick.callbacks;

import com.garbevo.stick.IntermediateCalibrationParams;

interface ICalibrationCallback extends IBaseCallback {
    void onError_CheckIfAdapterConnected();
    void onError_CheckIfAdapterDisconnected();

    void onCalibrationHalfComplete(IntermediateCalibrationParams intermediateParams);

    void onCalibrationComplete();
}
