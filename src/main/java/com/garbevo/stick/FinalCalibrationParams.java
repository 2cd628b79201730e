/*
 * Plain public holder of calibration results with no behaviour; any consistency between its fields
 * rests on the code that fills them.
 */
package com.garbevo.stick;

public class FinalCalibrationParams {

    public float gain;
    public float silence;
    public float left;
    public float right;

    public float linearBottom;
    public float linearTop;
    public float rmsMax;
    public float rmsOptimal;
    public float referenceAmplitude;

    public float leftToRightRatio;
}
