/*
 * Contract for sending an adapter order. The result comes back through the given listener, not as
 * a return value.
 */
package com.garbevo.features.thermometer.stick.calibration.order_adapter;

public interface OrderInteractor {
    public void orderAdapter(String name, String email, String address, String apartment,
                             String city, String state, String zip, String country,
                             OnOrderFinishedListener listener);
}
