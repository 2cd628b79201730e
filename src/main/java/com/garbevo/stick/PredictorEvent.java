/*
 * Predictor event codes are single bits (1, 2, 4); fromInt compares the whole code, so a combined
 * value such as 3 gives null rather than either event.
 */
package com.garbevo.stick;

import android.support.annotation.Nullable;

public enum PredictorEvent {
    TISSUE_CONTACT_DETECTED(1),
    THERMOMETER_MOVED(1 << 1),
    THERMOMETER_TOO_WARM(1 << 2),
    ;
    private int id;

    @Nullable
    public static PredictorEvent fromInt(int code) {
        for (PredictorEvent event : PredictorEvent.values()) {
            if (event.id == code) {
                return event;
            }
        }

        return null;
    }

    PredictorEvent(int id) {
        this.id = id;
    }
}
