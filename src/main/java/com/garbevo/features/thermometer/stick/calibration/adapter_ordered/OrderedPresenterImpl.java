/*
 * Forwards each done action directly to the OrderedView passed to its constructor, which decides
 * how to leave the screen.
 */
package com.garbevo.features.thermometer.stick.calibration.adapter_ordered;

public class OrderedPresenterImpl implements OrderedPresenter {

    private OrderedView mOrderedView;

    public OrderedPresenterImpl(OrderedView orderedView) {
        mOrderedView = orderedView;
    }

    @Override
    public void onDone() {
        mOrderedView.getBackHome();
    }
}
