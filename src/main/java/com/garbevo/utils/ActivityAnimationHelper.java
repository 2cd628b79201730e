/*
 * Sets an Activity's pending transition to a fade in and out, or to no animation by passing 0 for
 * both resources.
 */
package com.garbevo.utils;

import android.app.Activity;

import com.garbevo.R;

public class ActivityAnimationHelper {

    public static void overridePendingTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
    }

    public static void noAnimation(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }
}
