/*
 * Reads value index 1 (pitch, in degrees) from the deprecated orientation sensor and reports to a
 * listener when the device tips past −30 or +30. Each crossing is reported once: the stored state
 * stops repeat callbacks, and values between ±30 change nothing. reset clears the state so that
 * the next qualifying event is reported again. Tracking runs between startTrackingOrientation and
 * stopTrackingOrientation at UI sensor rate.
 */
package com.garbevo.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationChangeDetector implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private Orientation orientation = Orientation.NOT_DEFINED;
    private OnOrientationChangeListener listener;

    public OrientationChangeDetector(Context context, OnOrientationChangeListener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        this.listener = listener;
    }

    /**
     * Example: after reset, a pitch of −45 fires the normal callback again even if the state was
     * already NORMAL.
     */
    public void reset() {
        orientation = Orientation.NOT_DEFINED;
    }

    public void startTrackingOrientation() {
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stopTrackingOrientation() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Example: in state NOT_DEFINED, pitch −45 fires the normal callback, −50 then fires
        // nothing, and 40 fires the upside-down callback.
        if (event.values[1] < -30 && orientation != Orientation.NORMAL) {
            listener.onOrientationChangedToNormal();
            orientation = Orientation.NORMAL;
        }

        if (event.values[1] > 30 && orientation != Orientation.UP_SIDE_DOWN) {
            listener.onOrientationChangedToUpSideDown();
            orientation = Orientation.UP_SIDE_DOWN;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnOrientationChangeListener {
        void onOrientationChangedToNormal();
        void onOrientationChangedToUpSideDown();
    }

    enum Orientation {
        NOT_DEFINED, NORMAL, UP_SIDE_DOWN
    }
}
