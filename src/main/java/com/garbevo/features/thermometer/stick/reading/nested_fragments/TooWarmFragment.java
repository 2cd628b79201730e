/*
 * Shows progress while a too-warm reading cools toward 33.33 degrees, and offers a retry button
 * once the reading falls below that value. The parent feeds readings through updateProgress and
 * receives retry taps through Listener if it implements it. Progress is measured against the
 * highest reading seen by this fragment instance.
 */
package com.garbevo.features.thermometer.stick.reading.nested_fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.garbevo.R;

public class TooWarmFragment extends Fragment {

    @BindView(R.id.cool_progress)
    CircleProgress progress;
    @BindView(R.id.retry) Button retry;

    private Listener listener;
    private static final float TARGET_TEMPERATURE = 33.33f;
    /**
     * Starts at the smallest positive float, so the first reading or the target always replaces
     * it.
     */
    private Float maxTemp = Float.MIN_VALUE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View return_view;
        return_view = inflater.inflate(R.layout.fragment_reading_too_warm, container, false);
        ButterKnife.bind(this, return_view);

        if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        }

        retry.setVisibility(View.GONE);

        return return_view;
    }

    public void updateProgress(float temp) {

        // calculate progress to target
        maxTemp = Math.max(maxTemp, Math.max(temp, TARGET_TEMPERATURE));
        // This is the span from the target to the peak reading. It is 0 while no reading has
        // exceeded the target; dividing by 0 then gives NaN or negative infinity, and both end as
        // 0 after the int cast and clip.
        float modified_upperbound = (maxTemp - Math.min(TARGET_TEMPERATURE, maxTemp));
        // With a peak of 38, a reading of 38 gives 4.67/4.67 = 100%, and a reading of 35.665 gives
        // 50%. Anything below 33.33 comes out negative and clips to 0.
        float current_progress = (temp - TARGET_TEMPERATURE)/ modified_upperbound;

        if (progress != null) {
            progress.setProgress(clip((int) (current_progress * 100), 0, 100));
        }

        if (retry != null) {
            // Between 33.33 and 33.63 the button's visibility is left as it was.
            if (temp < TARGET_TEMPERATURE) {
                // show retry button
                retry.setVisibility(View.VISIBLE);
            } else if (temp > TARGET_TEMPERATURE + 0.3f) {
                // allow for thermal recovery so that we don't flicker
                retry.setVisibility(View.GONE);
            }
        }

    }

    @OnClick(R.id.retry)
    public void onRetryClick() {
        if (listener != null) {
            listener.tooWarmRetryClicked();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
    }

    private int clip(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public interface Listener {

        void tooWarmRetryClicked();
    }

}
