/*
 * Receives the done action from the calibration screen's view.
 */
package com.garbevo.features.thermometer.stick.calibration.adapter_ordered;

public interface OrderedPresenter {

    void onDone();
}
