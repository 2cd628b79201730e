/*
 * Wraps a list of L, M, S triples indexed from zero by an integer age and clamps lookups past the
 * last entry; the table subclasses supply their lists through the constructor.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import android.support.annotation.NonNull;

import java.util.List;

@SuppressWarnings("WeakerAccess")
class LMS {

    @NonNull
    private List<LMSValues> data;

    /**
     * With 37 entries, forAge(40) returns entry 36. Negative ages are not clamped and throw
     * IndexOutOfBoundsException, and so does any call on an empty list.
     */
    LMSValues forAge(int ageInMonthes) {
        return data.get(Math.min(ageInMonthes, data.size() - 1));
    }

    int getMaxAgeMonthes() {
        return data.size() - 1;
    }

    public int getSize() {
        return data.size();
    }

    static class LMSValues {
        private double L, M, S;

        public static LMSValues with(double L, double M, double S) {
            return new LMSValues(L, M, S);
        }

        LMSValues(double L, double M, double S) {
            this.L = L;
            this.M = M;
            this.S = S;
        }

        public double L() {
            return L;
        }

        public double M() {
            return M;
        }

        double S() {
            return S;
        }
    }

    LMS(@NonNull List<LMSValues> data) {
        this.data = data;
    }
}
