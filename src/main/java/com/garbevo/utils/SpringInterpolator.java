/*
 * Spring easing 2^(−10t)·sin((t−0.1)·5π)+1: it is 0 at t=0, overshoots, and gives about 1.001 at
 * t=1.
 */
package com.garbevo.utils;

import android.animation.TimeInterpolator;

public class SpringInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float t) {
        return (float) (Math.pow(2, -10 * t) * Math.sin(((double) t - 0.1f) * (2 * Math.PI) / .4f) + 1);
    }
}
