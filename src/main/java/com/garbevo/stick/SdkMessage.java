/*
 * Integer codes for the kinds of SDK messages, plus a nested set of calibration-stage codes. The
 * two sets overlap, for example PREDICTOR_EVENT and calibrationFirstPartStarted are both 10, so a
 * nested code means something only when read apart from the outer codes.
 */
package com.garbevo.stick;

public class SdkMessage {
    final static int ERROR = -1;
    final static int THERMOMETER_DETECTED = 1;
    final static int DEVICE_CONNECTED = 2;
    final static int DEVICE_DISCONNECTED = 3;
    final static int TEMPERATURE_SAMPLE = 4;
    final static int READING_COMPLETE = 5;
    final static int AUDIO_RMS_PARAMS = 9;
    static final int PREDICTOR_EVENT = 10;
    static final int CALIBRATION_EVENT = 7;

    /**
     * Calibration stage codes, numbered 10 to 17. Read them separately from the outer message
     * codes.
     */
    static class CalibrationEvent {
        static final int calibrationFirstPartStarted = 10;
        static final int calibrationNeedAdapter_noAdapter = 11;
        static final int calibrationNeedAdapter_Adapter = 12;
        static final int calibrationFirstPartComplete = 13;
        static final int calibrationSecondPartStarted = 14;
        static final int calibrationNeedNoAdapter_Adapter = 15;
        static final int calibrationNeedNoAdapter_noAdapter = 16;
        static final int calibrationComplete = 17;
    }
}
