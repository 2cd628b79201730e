/*
 * Contract the presenter uses to drive the order screen: progress, toasts, the failure alert,
 * navigation, and a Context for its network check.
 */
package com.garbevo.features.thermometer.stick.calibration.order_adapter;

import android.content.Context;

public interface OrderView {
    public void getBack();
    public void showAdapterOrderedFragment();
    public void showErrorToast(String error);
    public void showProgress();
    public void hideProgress();
    public Context getContext();
    public void showRequestFailedAlert();
    public void getBackHome();
}
