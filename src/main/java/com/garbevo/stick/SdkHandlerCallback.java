/*
 * Decodes the messages posted to the SDK handler and fans each one out to two CallbacksHolder
 * instances, always the internal one first and then the public one. The what field picks the
 * event, arg1 and arg2 carry codes, and obj carries the payload, so each cast must match what the
 * sender placed in obj. Calibration events are split a second time on arg1.
 */
package com.garbevo.stick;

import android.os.Handler;
import android.os.Message;

import com.garbevo.stick.callbacks.CallbacksHolder;

import timber.log.Timber;

class SdkHandlerCallback implements Handler.Callback {

    private CallbacksHolder callbacksHolder;
    /**
     * Notified before callbacksHolder in every case, so its handlers have run before public
     * listeners see the same event.
     */
    private CallbacksHolder internalCallbacksHolder;

    SdkHandlerCallback(CallbacksHolder callbacksHolder, CallbacksHolder internalCallbacksHolder) {

        this.callbacksHolder = callbacksHolder;
        this.internalCallbacksHolder = internalCallbacksHolder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Timber.d("SdkHandlerCallback", "handleMessage %d", msg.what);

        switch (msg.what) {
            case SdkMessage.THERMOMETER_DETECTED: {
                ConnectedDevice device = ConnectedDevice.fromInt(msg.arg1);

                // Only V1 depends on arg2 and is compatible only when arg2 is 1; NONE and UNKNOWN
                // always count as compatible, so arg1 1 with arg2 0 reports an incompatible V1.
                boolean isCompatible = (device != ConnectedDevice.V1 || msg.arg2 == 1);

                internalCallbacksHolder.onDeviceDetected(device, isCompatible);
                callbacksHolder.onDeviceDetected(device, isCompatible);
                break;
            }
            case SdkMessage.DEVICE_CONNECTED: {
                internalCallbacksHolder.onDeviceConnected();
                callbacksHolder.onDeviceConnected();
                break;
            }
            case SdkMessage.DEVICE_DISCONNECTED: {
                internalCallbacksHolder.onDeviceDisconnected();
                callbacksHolder.onDeviceDisconnected();
                break;
            }
            case SdkMessage.ERROR: {
                Timber.d("Error %d received", msg.arg1);
                // An unrecognized code is delivered as UNKNOWN rather than dropped.
                SdkError error = SdkError.from(msg.arg1);
                internalCallbacksHolder.onError(error);
                callbacksHolder.onError(error);
                break;
            }
            case SdkMessage.TEMPERATURE_SAMPLE: {
                // obj must be a Temperature, as JniHandler.sendTemperature posts; the sequence
                // number in arg1 is not used here.
                Temperature temperature = (Temperature) msg.obj;
                Timber.d("Temp received: %.2f , %.2f", temperature.temperature, temperature.time);
                internalCallbacksHolder.onTemperature(temperature);
                callbacksHolder.onTemperature(temperature);
                break;
            }
            // prediction received
            case SdkMessage.READING_COMPLETE: {
                // readingModel inside the payload may be null when the native id was unknown.
                internalCallbacksHolder.onReadingComplete((PredictedTemperature) msg.obj);
                callbacksHolder.onReadingComplete((PredictedTemperature) msg.obj);
                break;
            }
            case SdkMessage.CALIBRATION_EVENT: {
                handleCalibrationEvent(msg);
                break;
            }
            case SdkMessage.AUDIO_RMS_PARAMS: {
                internalCallbacksHolder.onAudioRmsParams((AudioRmsParams) msg.obj);
                callbacksHolder.onAudioRmsParams((AudioRmsParams) msg.obj);
                break;
            }

            case SdkMessage.PREDICTOR_EVENT: {
                PredictorEvent predictorEvent = PredictorEvent.fromInt(msg.arg1);

                Timber.d("PREDICTOR_EVENT: %s fromInt %d", predictorEvent, msg.arg1);

                // An unrecognized event code yields null and is only logged, not dispatched.
                if (predictorEvent != null) {
                    internalCallbacksHolder.onPredictorEvent(predictorEvent);
                    callbacksHolder.onPredictorEvent(predictorEvent);
                }

                break;
            }
        }
        // Returning true tells the Handler the message is handled, including unknown what values
        // that matched no case.
        return true;
    }

    private void handleCalibrationEvent(Message msg) {
        Timber.d("SdkHandlerCallback", "handleCalibrationEvent %d", msg.arg1);

        // An arg1 that matches none of these four events is ignored.
        switch (msg.arg1) {
            case SdkMessage.CalibrationEvent.calibrationComplete:
                internalCallbacksHolder.onCalibrationComplete();
                callbacksHolder.onCalibrationComplete();
                break;
            case SdkMessage.CalibrationEvent.calibrationFirstPartComplete:
                // obj is the IntermediateCalibrationParams built by
                // JniHandler.sendItermediateCalibrationParams.
                internalCallbacksHolder.onCalibrationHalfComplete((IntermediateCalibrationParams) msg.obj);
                callbacksHolder.onCalibrationHalfComplete((IntermediateCalibrationParams) msg.obj);
                break;
            // error: check if adapter connected
            case SdkMessage.CalibrationEvent.calibrationNeedAdapter_noAdapter:
                internalCallbacksHolder.onError_CheckIfAdapterConnected();
                callbacksHolder.onError_CheckIfAdapterConnected();
                break;
            // error: check if adapter disconnected
            case SdkMessage.CalibrationEvent.calibrationNeedNoAdapter_Adapter:
                internalCallbacksHolder.onError_CheckIfAdapterDisconnected();
                callbacksHolder.onError_CheckIfAdapterDisconnected();
                break;
        }
    }

}
