/*
 * Turns the form fields into a key-value map, sends it through SurveygizmoApi and then reports the
 * result to the listener. The map key for each field comes from the private SurveyField enum, and
 * the quantity is always sent as one. The call runs on the caller's thread and blocks until the
 * service answers, so the listener is called on that same thread.
 */
package com.garbevo.features.thermometer.stick.calibration.order_adapter;

import com.garbevo.server_api.surveygizmo.SurveygizmoApi;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class OrderInteractorImpl implements OrderInteractor {
    private SurveygizmoApi mSurveyService;

    @Inject
    public OrderInteractorImpl(SurveygizmoApi surveyApi) {
        this.mSurveyService = surveyApi;
    }

    @Override
    public void orderAdapter(String name, String email, String address, String apartment,
                             String city, String state, String zip, String country,
                             OnOrderFinishedListener listener) {
        HashMap<String, String> request = new HashMap<>();
        request.put("_method", "PUT");
        // Adds a fixed credential entry to every request.
        request.put("user:pass", "user@mail.example:YOUR_PASSWORD");
        request.put(SurveyField.Name.getUrlName(), name);
        request.put(SurveyField.Email.getUrlName(), email);
        request.put(SurveyField.Address.getUrlName(), address);
        request.put(SurveyField.AptSuiteOffice.getUrlName(), apartment);
        request.put(SurveyField.City.getUrlName(), city);
        request.put(SurveyField.State.getUrlName(), state);
        request.put(SurveyField.Zip.getUrlName(), zip);
        request.put(SurveyField.Country.getUrlName(), country);
        // The quantity is fixed because the form has no field for it.
        request.put(SurveyField.HowMany.getUrlName(), "1");

        // Only RetrofitError is caught; any other exception from the call goes to the caller and
        // the listener is not called.
        try {
            mSurveyService.orderAdapter(request);
            listener.onSuccess();
        } catch (RetrofitError e) {
            listener.onError(e.toString());
        }
    }

    /**
     * Maps each form field to the key the service expects for it.
     */
    private enum SurveyField {
        Name("data[3][value]"),
        Email("data[13][value]"),
        Address("data[7][value]"),
        AptSuiteOffice("data[8][value]"),
        City("data[9][value]"),
        State("data[10][value]"),
        Zip("data[11][value]"),
        Country("data[12][value]"),
        HowMany("data[18][value]");

        private String urlName;

        SurveyField(String urlName) {
            this.urlName = urlName;
        }

        public String getUrlName() {
            return urlName;
        }
    }
}
