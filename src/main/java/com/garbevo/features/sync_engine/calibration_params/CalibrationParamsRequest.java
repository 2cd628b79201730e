/*
 * Upload body for calibration data: device, app and firmware versions plus the measured values,
 * with the platform fixed to "ANDROID". The syncer in the same package fills the fields directly.
 */
package com.garbevo.features.sync_engine.calibration_params;

import java.util.UUID;

public class CalibrationParamsRequest {
    UUID deviceId;

    String stickFrameworkVersion;
    String coreStickVersion;

    String appVersion;
    String deviceModel;
    String osVersion;

    String platform = "ANDROID";

    float linearTop;
    float linearBottom;
    float gain;

    float referenceAmplitude;
    float rmsOptimal;
    float rmsMax;

    float leftToRightRatio;

    float left;
    float right;
    float silent;

    String comment;

}
