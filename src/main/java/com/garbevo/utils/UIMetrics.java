/*
 * Static screen helpers using the system display metrics, cached lazily on first use and never
 * refreshed.
 */
package com.garbevo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

import com.garbevo.R;

public class UIMetrics {

    private static DisplayMetrics mDisplayMetrics;

    public static int dpToPx(int dp) {
        validateMetrics();
        // Uses the physical horizontal dpi, not the logical density: with an xdpi of 320, 10 dp
        // gives round(10·2) = 20 px.
        return Math.round(dp * (mDisplayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int dpToPxScaled(int dp) {
        validateMetrics();
        // The added 0.5 moves the result up before rounding: 10 dp at density 2.0 gives
        // round(20.5) = 21.
        return Math.round(dp * mDisplayMetrics.density + 0.5f);
    }

    private static void validateMetrics() {
        if (mDisplayMetrics == null) {
            mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        }
    }

    public static boolean isTablet(final Context context) {
        // Compares the screen-size bits to 3, so both the large and the xlarge size classes count
        // as a tablet.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= 3); // Configuration.SCREENLAYOUT_SIZE_LARGE = 3
        return xlarge;
    }

    public static int getDisplayWidth() {
        validateMetrics();
        return mDisplayMetrics.widthPixels;
    }

    public static int getDisplayHeight() {
        validateMetrics();
        return mDisplayMetrics.heightPixels;
    }

    public static int getToolbarHeight(final Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(
                new int[] { R.attr.actionBarSize }
        );
        // Gives −1 if the attribute does not resolve; the array is recycled right after the read.
        int toolbarHeight = styledAttributes.getDimensionPixelSize(0, -1);
        styledAttributes.recycle();

        return toolbarHeight;
    }
}
