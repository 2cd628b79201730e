/*
 * Keeps a sliding window of the latest 70 temperature readings (14 per second over 5 seconds) and
 * checks whether their average lies strictly between 36.85 and 37.15. Each detection is saved to
 * shared preferences as a timestamp. A detection is reported only if the timestamp loaded when the
 * detector was built is under two minutes old.
 */
package com.garbevo.features.thermometer.stick.reading;

import android.content.SharedPreferences;
import android.support.v4.util.CircularArray;

class MonoModeDetector {

    private final static String KEY_LAST_TIME_MONO_DETECTED = "lastTimeMonoModeDetected";
    private static final int TEMPS_PER_SECONDS = 14;
    private static final int AVG_SECONDS = 5;
    private static final long TIME_TO_REPORT_MONO = 2*60*1000;


    /**
     * Window size is 14 * 5 = 70 readings.
     */
    private int maxSize = TEMPS_PER_SECONDS * AVG_SECONDS;
    private CircularArray<Float> temps = new CircularArray<>(maxSize);


    private SharedPreferences prefs;
    private long lastTimeMonoDetected;

    MonoModeDetector(SharedPreferences prefs) {
        this.prefs = prefs;
        lastTimeMonoDetected = prefs.getLong(KEY_LAST_TIME_MONO_DETECTED,0);
    }

    boolean detectMono(Float tempValue) {

        pushValue(tempValue);

        // calculateAverage returns 0 until the window holds 70 readings, so the band check fails
        // for the first 69 calls.
        double avg = calculateAverage();
        boolean monoDetected = 36.85f < avg && avg < 37.15f;
        if (monoDetected) {
            prefs.edit().putLong(KEY_LAST_TIME_MONO_DETECTED, System.currentTimeMillis()).apply();
        }

        // Elapsed time counts from the timestamp read in the constructor, not from the one just
        // saved. If none was stored, the default 0 makes this difference far exceed two minutes,
        // so the result is false.
        long timeSinceDetected = System.currentTimeMillis() - lastTimeMonoDetected;
        //stored detection time must be less than 2 mins old
        return monoDetected && timeSinceDetected < TIME_TO_REPORT_MONO;
    }

    private void pushValue(Float tempValue) {
        // Once 70 readings are held, the oldest is dropped before adding, so the window keeps a
        // fixed size.
        if (temps.size() >= maxSize) {
            temps.removeFromStart(1);
        }
        temps.addLast(tempValue);
    }

    private double calculateAverage() {
        if (temps.size() < maxSize)
            return 0;

        double avg = 0;
        for (int i=0;i<temps.size();i++) {
            avg+= temps.get(i);
        }
        return avg/temps.size();
    }
}
