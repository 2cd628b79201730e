/*
 * Base for the video steps. It reports whether the thermometer hardware is connected, offers
 * playback entry points, and sizes a video container to a 16:9 box once it has been laid out.
 */
package com.garbevo.features.thermometer.stick.calibration;

import android.view.View;
import android.widget.RelativeLayout;

public class CalibrationVideoFragment extends CalibrationStepFragment {

    // 16:9
    private final float videoAspectRatio = 1.7777778F;

    protected boolean isThermometerConnected() {
        // Returns false when no SDK is set, instead of throwing.
        return stickSdk != null && stickSdk.isHardwareConnected();
    }

    protected void startPlayback() {
        // Delegates with zero delay, so overriding startPlaybackWithDelay changes both entry
        // points.
        startPlaybackWithDelay(0L);
    }

    protected void startPlaybackWithDelay(long delay) {
    }

    protected void makeVideoContainerSquare(View videoContainer) {
        // Posted so it runs after layout, when getMeasuredWidth() holds the real width; a width of
        // 1080 gives a height of (int)(1080 / 1.7777778) = 607. The container must have
        // RelativeLayout params, or the cast throws.
        videoContainer.post(() -> {
            float width = videoContainer.getMeasuredWidth();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)videoContainer.getLayoutParams();
            lp.width = (int)width;
            lp.height = (int)(width / videoAspectRatio);
            videoContainer.setLayoutParams(lp);
            videoContainer.requestLayout();
        });
    }
}
