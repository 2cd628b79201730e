/*
 * Mutable holder for one temperature sample: the reading, its progress and time, and the raw
 * measurement values behind it. All fields are public floats filled by the constructor or by the
 * create factory.
 */
package com.garbevo.stick;

public class Temperature {
    public float temperature;

    public float progress;

    public float time;

    public float leftToRightRatio;
    public float referenceResistance;
    public float referenceAmplitude;
    public float thermistorAmplitude;

    /**
     * Parameter order is temperature, time, progress, which differs from the field order, so
     * positional callers must pass time second.
     */
    public Temperature(float temperature, float time, float progress, float leftToRightRatio, float referenceResistance,
                       float referenceAmplitude, float thermistorAmplitude) {
        this.temperature = temperature;
        this.progress = progress;
        this.time = time;

        this.leftToRightRatio = leftToRightRatio;
        this.referenceResistance = referenceResistance;
        this.referenceAmplitude = referenceAmplitude;
        this.thermistorAmplitude = thermistorAmplitude;
    }

    /**
     * Same argument order as the constructor. It adds nothing beyond calling it.
     */
    public static Temperature create(float temperature, float time, float progress, float leftToRightRatio, float referenceResistance,
                                     float referenceAmplitude, float thermistorAmplitude) {
        return new Temperature(temperature, time, progress, leftToRightRatio, referenceResistance, referenceAmplitude, thermistorAmplitude);
    }
}
