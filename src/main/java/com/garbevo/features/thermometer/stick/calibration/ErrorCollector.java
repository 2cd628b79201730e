/*
 * Counts error occurrences by key in one process-wide instance, which lets the calibration screens
 * limit how often the same failure is retried. Keys are either plain strings or built as
 * "phase:error" from two ints, and all share one map until clear() is called.
 */
package com.garbevo.features.thermometer.stick.calibration;

import java.util.HashMap;

public class ErrorCollector {
    private static ErrorCollector mInstance = null;

    private HashMap<String, Integer> mErrors = new HashMap<>();

    private ErrorCollector() {
    }

    /**
     * Created on first access and reused afterwards, so counts persist across fragments.
     */
    public static ErrorCollector getInstance() {
        if (mInstance == null) {
            mInstance = new ErrorCollector();
        }

        return mInstance;
    }

    public void clear() {
        mErrors.clear();
    }

    public void addError(int phase, int error) {
        String key = getKey(phase, error);
        addError(key);
    }

    private String getKey(int phase, int error) {
        // Phase 0 and error 12 give "0:12"; the colon keeps these keys apart from plain keys such
        // as "phase2_na", which contain none.
        return phase + ":" + error;
    }

    public int getErrorCount(int phase, int error) {
        String key = getKey(phase, error);
        return getErrorCount(key);
    }

    public void addError(String key) {
        // An unknown key starts at 0, so its first addError stores 1.
        int count = getErrorCount(key) + 1;
        mErrors.put(key, count);
    }

    public int getErrorCount(String key) {
        // Returns 0 for a key never added, or for any key after clear().
        if (mErrors.containsKey(key)) {
            return mErrors.get(key);
        }

        return 0;
    }
}
