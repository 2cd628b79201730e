/*
 * Holds one per-device float ratio, set in the constructor and exposed only through its getter.
 */
package com.garbevo.stick.device_props;

public class DeviceProperties {

    private float calibrationStepBackGainRatio;

    public DeviceProperties(float calibrationStepBackGainRatio) {
        this.calibrationStepBackGainRatio = calibrationStepBackGainRatio;
    }

    public float getCalibrationStepBackGainRatio() {
        return calibrationStepBackGainRatio;
    }
}
