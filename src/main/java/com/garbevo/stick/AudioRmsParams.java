/*
 * Holds three float levels that the constructor sets in avg, min, max order; the fields stay
 * public and mutable.
 */
package com.garbevo.stick;

/**
 * RMS level of the recorded audio (average, minimum, maximum) that the native core reports with
 * message 9; plain holder like the other parameter classes.
 */
public class AudioRmsParams {

    public AudioRmsParams(float avg, float min, float max) {
        this.avg = avg;
        this.min = min;
        this.max = max;
    }

    public float avg;
    public float min;
    public float max;
}
