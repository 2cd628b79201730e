/*
 * Maps a temperature to an opaque colour. At or below 35 it gives (0,144,191) and above 41.67 it
 * gives (252,25,151). In between, each channel follows a fixed-slope line through the upper
 * colour, truncated to int. Example at 38: R=252−37.78·3.67≈113, G≈90, B≈173.
 */
package com.garbevo.utils;

import android.graphics.Color;

public class TemperatureColorResolver {
    private final float MIN_TEMP = 35;
    private final float MAX_TEMP = 41.67f;
    private final float MIN_R_COLOR = 0;
    private final float MAX_R_COLOR = 252;
    private final float MIN_G_COLOR = 144;
    private final float MAX_G_COLOR = 25;
    private final float MIN_B_COLOR = 191;
    private final float MAX_B_COLOR = 151;

    private float ra;
    private float rb;

    private float ga;
    private float gb;

    private float ba;
    private float bb;

    /**
     * Each intercept is chosen so that the line gives exactly the maximum colour at MAX_TEMP.
     */
    public TemperatureColorResolver() {
        this.ra = 37.78112f;
        this.rb = MAX_R_COLOR - ra * MAX_TEMP;

        this.ga = -17.841084f;
        this.gb = MAX_G_COLOR - ga * MAX_TEMP;

        this.ba = -5.997003f;
        this.bb = MAX_B_COLOR - ba * MAX_TEMP;
    }

    public int resolve(float temperature) {
        int R;
        int G;
        int B;
        if (temperature <= MIN_TEMP) {
            R = (int) MIN_R_COLOR;
            G = (int) MIN_G_COLOR;
            B = (int) MIN_B_COLOR;
        } else if (temperature > MAX_TEMP) {
            R = (int) MAX_R_COLOR;
            G = (int) MAX_G_COLOR;
            B = (int) MAX_B_COLOR;
        } else {
            R = (int) (ra * temperature + rb);
            G = (int) (ga * temperature + gb);
            B = (int) (ba * temperature + bb);
        }

        return Color.argb(255, R, G, B);
    }

}
