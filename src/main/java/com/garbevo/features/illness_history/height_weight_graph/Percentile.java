/*
 * Names nine points on the standard normal scale by their z-scores, and from converts any z back
 * to a percentile.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import org.apache.commons.math3.distribution.NormalDistribution;

enum Percentile {
    NINTY_SEVENTH(1.881f),
    NINTY_FIFTH(1.645f),
    NINTYTH(1.282f),
    SEVENTY_FIFTH(0.674f),
    FIFTYTH(0.0f),
    TWENTY_FIVETH(-0.674f),
    TENTH(-1.282f),
    FIFTH(-1.645f),
    THIRD(-1.881f);

    private float zScore;

    @SuppressWarnings("WeakerAccess")
    public static double from(double z) {
        NormalDistribution nd = new NormalDistribution();
        return nd.cumulativeProbability(z) * 100;
    }

    @SuppressWarnings("WeakerAccess")
    public float zScore() {
        return zScore;
    }

    Percentile(float zScore) {
        this.zScore = zScore;
    }
}
