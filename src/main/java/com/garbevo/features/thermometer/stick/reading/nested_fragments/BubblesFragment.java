/*
 * Shows a rotatable view and an optional temperature label, and turns that view to match the
 * device's orientation while the fragment is resumed. An orientation detector created in onCreate
 * reports normal or upside-down changes back to this fragment. The fragment rotates the container
 * to 0 or 180 degrees over 300 ms and forwards the change to its parent fragment. The parent must
 * implement FragmentBubblesListener; it is fetched in onResume and dropped in onPause. The parent
 * pushes readings in through setTemperature and can fade the label out with hideTemperatureLabel.
 */
package com.garbevo.features.thermometer.stick.reading.nested_fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.data.AccountSettings;
import com.garbevo.utils.OrientationChangeDetector;
import com.garbevo.utils.UIStyler;

public class BubblesFragment extends Fragment implements OrientationChangeDetector.OnOrientationChangeListener {
    /**
     * Only the presence of this argument key is checked, never its value.
     */
    public static final String KEY_EQUILIBRIUM_MODE = "FragmentBubbles.equilibrium.mode.key";
    private final String TAG = this.getClass().getSimpleName();
    FragmentBubblesListener mListener;
    OrientationChangeDetector orientationDetector;
    /**
     * Holds the rotation animation in flight so that a new orientation change can cancel it before
     * starting its own.
     */
    AnimatorSet mAnimation;

    @BindView(R.id.fragmentReadingBubbles_rotationContainer) View rotationContainer;

    @BindView(R.id.fragmentReadingBubbles_temperatureLabel)
    TextView temperatureLabel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One detector serves the fragment's whole life; it only tracks between onResume and
        // onPause.
        orientationDetector = new OrientationChangeDetector(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_reading_bubbles, container, false);
        ButterKnife.bind(this, layout);
        UIStyler.applyCustomFont((ViewGroup) layout);

        Bundle args = getArguments();
        // The label shows whenever the key is present, whatever value it holds; otherwise it is
        // GONE and takes no layout space.
        if (args != null && args.containsKey(KEY_EQUILIBRIUM_MODE)) {
            temperatureLabel.setVisibility(View.VISIBLE);
        } else {
            temperatureLabel.setVisibility(View.GONE);
        }

        return layout;
    }

    /**
     * Fades the label to fully transparent over 300 ms but leaves its visibility VISIBLE; does
     * nothing before the view has been bound.
     */
    public void hideTemperatureLabel() {
        if (temperatureLabel != null) {
            AnimatorSet animation = new AnimatorSet();

            animation.play(ObjectAnimator.ofFloat(temperatureLabel, "alpha", 0.f));
            animation.setDuration(300);
            animation.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Precondition: the parent fragment implements FragmentBubblesListener, or this cast
        // throws ClassCastException.
        mListener = ((FragmentBubblesListener) getParentFragment());
        orientationDetector.reset();
        orientationDetector.startTrackingOrientation();
    }

    @Override
    public void onPause() {
        super.onPause();
        mListener = null;
        orientationDetector.stopTrackingOrientation();
    }

    @Override
    public void onStop() {
        super.onStop();
        mListener = null;
    }

    @Override
    public void onOrientationChangedToNormal() {
        if (mAnimation != null && mAnimation.isStarted()) {
            mAnimation.cancel();
        }

        // With a single target value the animator starts from the container's current rotation, so
        // a cancelled half-turn resumes smoothly from wherever it stopped, for example from 90
        // back to 0.
        mAnimation = new AnimatorSet();
        mAnimation.play(ObjectAnimator.ofFloat(rotationContainer, "rotation", 0.f));
        mAnimation.setDuration(300);
        mAnimation.start();
        // The listener is null while paused, so changes reported then are not forwarded.
        if (mListener != null) {
            mListener.fragmentBubbles_onOrientationNormal();
        }
    }

    @Override
    public void onOrientationChangedToUpSideDown() {
        if (mAnimation != null && mAnimation.isStarted()) {
            mAnimation.cancel();
        }

        mAnimation = new AnimatorSet();
        mAnimation.play(ObjectAnimator.ofFloat(rotationContainer, "rotation", 180.f));
        mAnimation.setDuration(300);
        mAnimation.start();
        if (mListener != null) {
            mListener.fragmentBubbles_onOrientationUpSideDown();
        }
    }

    public void setTemperature(
            float celsius
    ) {
        if (temperatureLabel != null) {
            // The value is converted to the unit chosen in the account settings before it is
            // formatted into the readout string; the call is ignored until the view exists.
            float readout = AccountSettings.getSharedInstance().convertCelsiusToCurrentMetric(celsius);

            temperatureLabel.setText(getString(R.string.readout_temperature, readout));
        }
    }

    public interface FragmentBubblesListener {
        void fragmentBubbles_onOrientationNormal();

        void fragmentBubbles_onOrientationUpSideDown();
    }
}
