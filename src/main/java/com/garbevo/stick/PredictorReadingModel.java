/*
 * Reading sites keyed by the ids native code sends; fromId searches linearly and returns null for
 * any id outside 0 to 2, and id() gives the number back.
 */
package com.garbevo.stick;

import android.support.annotation.Nullable;

public enum PredictorReadingModel {
    RECTAL(0),
    ORAL(1),
    UNDERARM(2);

    private int id;

    @Nullable
    public static PredictorReadingModel fromId(int id) {
        for (PredictorReadingModel value : PredictorReadingModel.values()) {
            if (value.id == id) {
                return value;
            }
        }

        return null;
    }

    PredictorReadingModel(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }
}
