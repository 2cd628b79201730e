/*
 * Plain holder for one temperature reading: its result, timing, predictor settings, signal
 * parameters, location, two free-text comments and a predictor model. Values come in through the
 * sixteen-argument constructor or one setter at a time, and nothing is checked or derived.
 */
package com.garbevo.data.entries;

import com.garbevo.stick.PredictorReadingModel;

public class Reading
{
    private long id;
    /**
     * entry_id is stored separately from id and is not checked against anything here.
     */
    private long entry_id;
    private float temperature;
    /**
     * readingTime and equilibriumTime are floats while the ids are longs; no unit is fixed by this
     * class.
     */
    private float readingTime;
    /**
     * The int predictorType and the PredictorReadingModel in type are separate fields; setting one
     * does not change the other.
     */
    private int predictorType;
    private float equilibriumTime;
    private float equilibriumTemperature;
    private float referenceResistance;
    private float minSignalLevel;
    private float lRratio;
    private float gain;
    /**
     * Primitive doubles, so an unset location reads as 0.0, not null.
     */
    private double latitude;
    private double longitude;
    /**
     * Both comments stay null unless set.
     */
    private String comment1;
    private String comment2;
    private PredictorReadingModel type;

    /**
     * Leaves every number at 0 and every reference null, for callers that fill the reading through
     * setters.
     */
    public Reading() {}

    /**
     * Assigns arguments by position; many float parameters sit side by side, so swapping two of
     * them still compiles and stores the values in the wrong fields.
     */
    public Reading(long id, long entry_id, float temperature, float readingTime, int predictorType,
                float equilibriumTime, float equilibriumTemperature, float referenceResistance,
                float minSignalLevel, float lRratio,
                float gain, double latitude, double longitude, String comment1, String comment2, PredictorReadingModel type) {
        this.id = id;
        this.entry_id = entry_id;
        this.temperature = temperature;
        this.readingTime = readingTime;
        this.predictorType = predictorType;
        this.equilibriumTime = equilibriumTime;
        this.equilibriumTemperature = equilibriumTemperature;
        this.referenceResistance = referenceResistance;
        this.minSignalLevel = minSignalLevel;
        this.lRratio = lRratio;
        this.gain = gain;
        this.latitude = latitude;
        this.longitude = longitude;
        this.comment1 = comment1;
        this.comment2 = comment2;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEntry_id() {
        return entry_id;
    }

    public void setEntry_id(long entry_id) {
        this.entry_id = entry_id;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(float readingTime) {
        this.readingTime = readingTime;
    }

    public int getPredictorType() {
        return predictorType;
    }

    public void setPredictorType(int predictorType) {
        this.predictorType = predictorType;
    }

    public float getEquilibriumTime() {
        return equilibriumTime;
    }

    public void setEquilibriumTime(float equilibriumTime) {
        this.equilibriumTime = equilibriumTime;
    }

    public float getEquilibriumTemperature() {
        return equilibriumTemperature;
    }

    public void setEquilibriumTemperature(float equilibriumTemperature) {
        this.equilibriumTemperature = equilibriumTemperature;
    }

    public float getReferenceResistance() {
        return referenceResistance;
    }

    public void setReferenceResistance(float referenceResistance) {
        this.referenceResistance = referenceResistance;
    }

    public float getMinSignalLevel() {
        return minSignalLevel;
    }

    public void setMinSignalLevel(float minSignalLevel) {
        this.minSignalLevel = minSignalLevel;
    }

    /**
     * Accessor names keep the field spellings, as getEntry_id and getlRratio, so call sites must
     * use them as written.
     */
    public float getlRratio() {
        return lRratio;
    }

    public void setlRratio(float lRratio) {
        this.lRratio = lRratio;
    }

    public float getGain() {
        return gain;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getComment1() {
        return comment1;
    }

    public void setComment1(String comment1) {
        this.comment1 = comment1;
    }

    public String getComment2() {
        return comment2;
    }

    public void setComment2(String comment2) {
        this.comment2 = comment2;
    }

    /**
     * Returns null when the no-argument constructor was used and setType was never called.
     */
    public PredictorReadingModel getType() {
        return type;
    }

    public void setType(PredictorReadingModel type) {
        this.type = type;
    }
}
