/*
 * Contract for the order form's presenter: per-field checks that return true when the value is
 * acceptable, plus handlers for back, submit and the failure dialog.
 */
package com.garbevo.features.thermometer.stick.calibration.order_adapter;

public interface OrderPresenter {

    public boolean validateName(String name);

    public boolean validateEmail(String email);

    public boolean validateZip(String zip);

    public boolean validateAddress(String address);

    public boolean validateCity(String city);

    public boolean validateState(String state);

    public void onBackClicked();

    /**
     * Apartment and country are passed along but have no check of their own.
     */
    public void onSubmitClicked(String name, String email, String address, String apartment,
                                String city, String state, String zip, String country);

    public void onRequestFailedAlertOkClicked();

}
