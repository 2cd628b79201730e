/*
 * Mutable sample row whose setters store values without checks; id and readingId link it to
 * storage, and time, temperature and the two amplitudes carry the measurement.
 */
package com.garbevo.data.entries;

/**
 * One sample of a wired reading's time series; readingId is the id of the Reading it belongs to.
 */
public class Subreading {
    /**
     * Primitive long, so it reads 0 until setId runs.
     */
    private long id;
    /**
     * Starts at 0 like id, so an unset link reads 0 rather than null.
     */
    private long readingId;
    /**
     * All the measurement fields are floats and default to 0 when not set.
     */
    private float time;
    private float temperature;
    private float referenceAmplitude;
    private float thermistorAmplitude;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getReadingId() {
        return readingId;
    }

    public void setReadingId(long readingId) {
        this.readingId = readingId;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getReferenceAmplitude() {
        return referenceAmplitude;
    }

    public void setReferenceAmplitude(float referenceAmplitude) {
        this.referenceAmplitude = referenceAmplitude;
    }

    public float getThermistorAmplitude() {
        return thermistorAmplitude;
    }

    public void setThermistorAmplitude(float thermistorAmplitude) {
        this.thermistorAmplitude = thermistorAmplitude;
    }
}
