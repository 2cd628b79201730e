/*
 * Holds the three values JniHandler reports when the first calibration part completes; only create
 * builds one, storing the silence argument in the field silent.
 */
package com.garbevo.stick;

public class IntermediateCalibrationParams {

    public static IntermediateCalibrationParams create(float gain, float silence, float left) {
        return new IntermediateCalibrationParams(gain, silence, left);
    }

    private IntermediateCalibrationParams(float gain, float silence, float left) {
        this.gain = gain;
        this.silent = silence;
        this.left = left;
    }

    public float gain;
    public float silent;
    public float left;

}
