/*
 * The callback the presenter uses to ask its screen to navigate away.
 */
package com.garbevo.features.thermometer.stick.calibration.adapter_ordered;

public interface OrderedView {

    void getBackHome();
}
