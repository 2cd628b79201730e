/*
 * No-op reading listener for apps to subclass, overriding only the events they need. Once
 * registered, it receives events after CallbacksHolder's Handler has applied the queued add.
 */
package com.garbevo.stick.callbacks;

import com.garbevo.stick.PredictedTemperature;
import com.garbevo.stick.PredictorEvent;
import com.garbevo.stick.Temperature;

public class ReadingCallback extends BaseCallback implements IReadingCallback {

    @Override
    public void onTemperature(Temperature temperature) {
    }

    @Override
    public void onPredictorEvent(PredictorEvent predictorEvent) {
    }

    @Override
    public void onReadingComplete(PredictedTemperature predictedTemperature) {
    }
}
