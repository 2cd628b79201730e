/*
 * Public result of a prediction, built by JniHandler.sendPrediction; readingModel is null when the
 * native model id is unknown, while predictorType falls back to UNKNOWN.
 */
package com.garbevo.stick;

public class PredictedTemperature {

    public PredictedTemperature(float temperature, float time, PredictorType type, PredictorReadingModel model) {
        this.temperature = temperature;
        this.time = time;
        this.predictorType = type;
        this.readingModel = model;
    }

    public float temperature;

    public float time;

    public PredictorType predictorType;

    public PredictorReadingModel readingModel;
}
