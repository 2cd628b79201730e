/*
 * Validates the order form and, when it is complete, runs the order request on a new thread, then
 * steers the view by the result. After onSubmitClicked, valid input leads to showProgress and the
 * interactor call, and then back through onSuccess or onError. Both hide the progress and then
 * show either the ordered screen or the failure alert, whose OK button ends in getBackHome.
 * Invalid input only produces a toast that lists the failing fields.
 */
package com.garbevo.features.thermometer.stick.calibration.order_adapter;

import android.text.TextUtils;
import android.util.Patterns;

import com.garbevo.utils.GarbevoUtil;

import java.util.ArrayList;

public class OrderPresenterImpl implements OrderPresenter, OnOrderFinishedListener {

    OrderView mOrderView;
    OrderInteractor mOrderInteractor;

    public OrderPresenterImpl(OrderView orderView, OrderInteractor orderInteractor) {
        this.mOrderView = orderView;
        this.mOrderInteractor = orderInteractor;

        // Only warns; construction and later submits go ahead even without a network.
        if (!GarbevoUtil.networkIsAvailable(mOrderView.getContext())) {
            mOrderView.showErrorToast("Please, connect Internet");
        }
    }

    @Override
    public boolean validateName(String name) {
        // Rejects an empty name and any name that contains the digit 1.
        return !TextUtils.isEmpty(name) && !name.contains("1");
    }

    @Override
    public boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public boolean validateZip(String zip) {
        return !TextUtils.isEmpty(zip);
    }


    @Override
    public void onBackClicked() {
        mOrderView.getBack();
    }

    @Override
    public void onSubmitClicked(final String name, final String email, final String address, final String apartment,
                                final String city, final String state, final String zip, final String country) {
        // The checks run in a fixed order, and that order sets the order of names in the toast;
        // apartment and country are not checked.
        ArrayList<String> missings = new ArrayList<>();
        boolean valid = true;

        if (!validateName(name)) {
            missings.add("Name");
            valid = false;
        }
        if (!validateAddress(address)) {
            missings.add("Street address");
            valid = false;
        }
        if (!validateCity(city)) {
            missings.add("City");
            valid = false;
        }
        if (!validateEmail(email)) {
            missings.add("Email");
            valid = false;
        }
        if (!validateState(state)) {
            missings.add("State");
            valid = false;
        }
        if (!validateZip(zip)) {
            missings.add("Zip");
            valid = false;
        }

        // Example: if city and zip are empty and the rest is valid, the toast reads Missing
        // fields: City, Zip.
        if (!valid) {

            String missingsStr = "";
            for (String missing : missings) {
                if (missingsStr.length() > 0) {
                    missingsStr += ", ";
                }
                missingsStr += missing;
            }
            mOrderView.showErrorToast("Missing fields: " + missingsStr);

        } else {
            mOrderView.showProgress();

            // The interactor call blocks, so it runs on its own thread; onSuccess and onError then
            // arrive on that thread, not the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mOrderInteractor.orderAdapter(name, email, address, apartment,
                            city, state, zip, country, OrderPresenterImpl.this);
                }
            }).start();
        }
    }

    @Override
    public boolean validateAddress(String address) {
        return !TextUtils.isEmpty(address);
    }

    @Override
    public boolean validateCity(String city) {
        return !TextUtils.isEmpty(city);
    }

    @Override
    public boolean validateState(String state) {
        return !TextUtils.isEmpty(state);
    }

    @Override
    public void onSuccess() {
        // Runs on the request thread started in onSubmitClicked.
        mOrderView.hideProgress();
        mOrderView.showAdapterOrderedFragment();
    }

    @Override
    public void onError(String error) {
        mOrderView.hideProgress();
        // The error text is dropped, because the alert has fixed wording.
        mOrderView.showRequestFailedAlert();

    }

    @Override
    public void onRequestFailedAlertOkClicked() {
        mOrderView.getBackHome();
    }

}
