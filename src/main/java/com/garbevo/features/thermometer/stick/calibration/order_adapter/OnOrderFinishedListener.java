/*
 * Callback through which the order request reports success or an error message.
 */
package com.garbevo.features.thermometer.stick.calibration.order_adapter;

public interface OnOrderFinishedListener {
    public void onSuccess();
    public void onError(String error);
}
