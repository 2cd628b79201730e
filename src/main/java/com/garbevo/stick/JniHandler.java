/*
 * Carries native callbacks onto an Android Handler: each send method wraps its arguments in a
 * message with a fixed what code and posts it to the handler given to setHandler, so the work runs
 * on that handler's thread instead of the caller's. The static handler is the shared state; while
 * it is null, every message is dropped with only a log line. SdkHandlerCallback decodes the what,
 * arg1 and obj values set here.
 */
package com.garbevo.stick;

import android.os.Handler;

import timber.log.Timber;

/*
    Native code will send messages by using references to static methods
     of this class.
 */
public class JniHandler {
    private static Handler sdkHandler;

    public static void setHandler(Handler handler) {
        sdkHandler = handler;
    }

    /*
        May be called by native code
     */
    public static void sendMessage(int messageWhat, int messageArg1, int messageArg2, Object messageObj) {
        Timber.d("sendMessage " + messageWhat);

        // Read once into a local, so the null check and the post use the same handler even if
        // setHandler runs in between.
        Handler handler = sdkHandler;
        if (handler != null) {
            handler.obtainMessage(messageWhat, messageArg1, messageArg2, messageObj)
                    .sendToTarget();
        } else {
            Timber.d("sendMessage: sdkHandler is null");
        }
    }

    /*
        May be called by native code.
     */
    public static void sendTemperature(int sequenceNumber, float temp, float time, float amplitude, float rms, float simulation_x, float center, float raw_time) {
        // Message what and arg1 sequence number must match the TEMPERATURE_SAMPLE handling in
        // SdkHandlerCallback.
        if (sdkHandler != null) {
            Temperature temperature = new Temperature(temp, time, amplitude, rms, simulation_x, center, raw_time);
            // The sequence number travels in arg1 and arg2 stays 0.
            sdkHandler.obtainMessage(SdkMessage.TEMPERATURE_SAMPLE, sequenceNumber, 0, temperature).sendToTarget();
        } else {
            Timber.d("sendTemperature: sdkHandler is null");
        }
    }


    public static void sendPrediction(int sequenceNumber, float temp, float time, int readingModel, int predictorType, float leftChannelAmplitude, float rightChannelAmplitude) {
        if (sdkHandler != null) {
            // An unknown predictor id becomes UNKNOWN, but an unknown reading model becomes null;
            // the two channel amplitudes are not forwarded.
            PredictorType type = PredictorType.fromInt(predictorType);
            PredictorReadingModel model = PredictorReadingModel.fromId(readingModel);

            PredictedTemperature predictedTemperature = new PredictedTemperature(temp, time, type, model);
            sdkHandler.obtainMessage(SdkMessage.READING_COMPLETE, sequenceNumber, 0, predictedTemperature).sendToTarget();
        } else {
            Timber.d("sendPrediction: sdkHandler is null");
        }
    }

    /**
     * Sent as what CALIBRATION_EVENT with arg1 calibrationFirstPartComplete so
     * handleCalibrationEvent routes it to the half-complete callback.
     */
    public static void sendItermediateCalibrationParams(float gain, float silence, float left) {
        if (sdkHandler != null) {
            IntermediateCalibrationParams params = IntermediateCalibrationParams.create(gain, silence, left);
            sdkHandler.obtainMessage(SdkMessage.CALIBRATION_EVENT, SdkMessage.CalibrationEvent.calibrationFirstPartComplete, 0, params).sendToTarget();
        } else {
            Timber.d("sendItermediateCalibrationParams: sdkHandler is null");
        }
    }

    public static void sendAudioRmsParams(float avg, float min, float max) {
        if (sdkHandler != null) {
            // Logs with one decimal, so an average of 12.34 prints as 12.3.
            Timber.d("AudioRms avg %.1f   min %.1f   max %.1f", avg, min, max);

            AudioRmsParams rmsParams = new AudioRmsParams(avg, min, max);
            // This obtainMessage overload leaves arg1 and arg2 at 0, so only what and obj carry
            // data.
            sdkHandler.obtainMessage(SdkMessage.AUDIO_RMS_PARAMS, rmsParams).sendToTarget();
        } else {
            Timber.d("sendAudioRmsParams: sdkHandler is null");
        }
    }
}
