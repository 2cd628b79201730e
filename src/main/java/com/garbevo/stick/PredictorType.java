/*
 * Predictor kinds keyed by numeric id; fromInt never returns null, mapping any unmatched id, such
 * as 6, to UNKNOWN, whose own id is 100.
 */
package com.garbevo.stick;

public enum PredictorType {
    STUB(0),
    EQUILIBRIUM(1),
    PREDICTOR(2),
    PREDICTOR_PN(3),
    TIME_LIMITED(4),
    NONE(5),
    UNKNOWN(100);

    private int id;

    public static PredictorType fromInt(int id) {
        for (PredictorType predictorType : PredictorType.values()) {
            if (id == predictorType.id()) {
                return predictorType;
            }
        }

        return UNKNOWN;
    }

    PredictorType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }
}
