/*
 * Adds reading events: per-sample temperatures, predictor events, and the predicted temperature
 * once a reading completes.
 */
package com.garbevo.stick.callbacks;

import com.garbevo.stick.PredictedTemperature;
import com.garbevo.stick.PredictorEvent;
import com.garbevo.stick.Temperature;

interface IReadingCallback extends IBaseCallback {
    void onTemperature(Temperature temperature);
    void onPredictorEvent(PredictorEvent predictorEvent);
    void onReadingComplete(PredictedTemperature predictedTemperature);
}
