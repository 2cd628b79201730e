/*
 * Shows the adapter order form with eight address fields and hands them to an OrderPresenterImpl,
 * which validates them and runs the order request. onCreateView injects the interactor, binds the
 * views and wires the listeners, and only then builds the presenter, because the presenter needs
 * the interactor and may show a toast through mName at once. The fragment is the presenter's
 * OrderView. The presenter drives progress, toasts, the failure dialog and navigation back through
 * it, some of these from a worker thread, so several methods move their work onto the UI thread
 * first.
 */
package com.garbevo.features.thermometer.stick.calibration.order_adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.thermometer.stick.calibration.CalibrationBaseFragment;
import com.garbevo.utils.UIStyler;
import com.garbevo.widget.ProgressIndicator;

import javax.inject.Inject;

import timber.log.Timber;

public class CalibrationOrderAdapterFragment extends CalibrationBaseFragment implements OrderView,
        View.OnClickListener, TextView.OnEditorActionListener, DialogInterface.OnClickListener {
    @Inject
    OrderInteractor mOrderInteractor;
    private OrderPresenter mPresenter;
    private EditText mName, mEmail, mAddress, mAppartment, mCity, mState, mZip, mCountry;
    private Button mSubmit;
    private ProgressIndicator mProgress;

    public CalibrationOrderAdapterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills mOrderInteractor; this has to happen before the presenter is built below, because
        // the presenter stores the interactor it is given.
        GarbevoApplication.get(getContext()).graph().inject(this);

        Timber.d("onCreateView");
        View root = inflater.inflate(R.layout.fragment_calibration_order_adapter, container, false);
        bindUi(root);
        setListeners();
        UIStyler.applyCustomFont((ViewGroup) root);
        // Built last because its constructor may call showErrorToast, which posts through mName
        // and so needs the views already bound.
        mPresenter = new OrderPresenterImpl(this, mOrderInteractor);
        return root;
    }

    private void bindUi(View root) {
        mName = (EditText) root.findViewById(R.id.calibrationOrderAdapter_name);
        mEmail = (EditText) root.findViewById(R.id.calibrationOrderAdapter_email);
        mAddress = (EditText) root.findViewById(R.id.calibrationOrderAdapter_address);
        mAppartment = (EditText) root.findViewById(R.id.calibrationOrderAdapter_appartment);
        mCity = (EditText) root.findViewById(R.id.calibrationOrderAdapter_city);
        mState = (EditText) root.findViewById(R.id.calibrationOrderAdapter_state);
        mZip = (EditText) root.findViewById(R.id.calibrationOrderAdapter_zip);
        mCountry = (EditText) root.findViewById(R.id.calibrationOrderAdapter_country);
        mSubmit = (Button) root.findViewById(R.id.calibrationOrderAdapter_submit);
        mProgress = (ProgressIndicator) root.findViewById(R.id.calibrationOrderAdapter_progress);
    }

    /**
     * Apartment and country get no editor listener, so they have no per-field check while the user
     * types.
     */
    private void setListeners() {
        mSubmit.setOnClickListener(this);

        mName.setOnEditorActionListener(this);
        mEmail.setOnEditorActionListener(this);
        mAddress.setOnEditorActionListener(this);
        mCity.setOnEditorActionListener(this);
        mState.setOnEditorActionListener(this);
        mZip.setOnEditorActionListener(this);
    }

    @Override
    public void getBack() {
        back();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.calibrationOrderAdapter_submit) {
            // Reads every field, including apartment and country, and leaves all checking and the
            // request to the presenter.
            mPresenter.onSubmitClicked(mName.getEditableText().toString(), mEmail.getEditableText().toString(),
                    mAddress.getEditableText().toString(), mAppartment.getEditableText().toString(),
                    mCity.getEditableText().toString(), mState.getEditableText().toString(),
                    mZip.getEditableText().toString(), mCountry.getEditableText().toString());
        }
    }

    /**
     * Returns true, which consumes the editor action, when the field that fired it fails its
     * check, so the keyboard action does not move on from invalid input; valid input, or a field
     * with no check, returns false and the default action runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v == mName) {
            String text = mName.getEditableText().toString();
            return !mPresenter.validateName(text);
        } else if (v == mEmail) {
            String email = mEmail.getEditableText().toString();
            return !mPresenter.validateEmail(email);
        } else if (v == mAddress) {
            String address = mAddress.getEditableText().toString();
            return !mPresenter.validateAddress(address);
        } else if (v == mCity) {
            String city = mCity.getEditableText().toString();
            return !mPresenter.validateCity(city);
        } else if (v == mState) {
            String state = mState.getEditableText().toString();
            return !mPresenter.validateState(state);
        } else if (v == mZip) {
            String zip = mZip.getEditableText().toString();
            return !mPresenter.validateZip(zip);
        }
        return false;
    }

    @Override
    public void showAdapterOrderedFragment() {
        getCalibrationActivity().showAdapterOrdered();

    }

    @Override
    public void showErrorToast(final String message) {
        // Posted on mName so the toast shows on the UI thread, whichever thread the presenter
        // calls from.
        mName.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showProgress() {
        // Called straight from the submit click, which is already on the UI thread, so it is not
        // posted.
        mProgress.showWithMessage(getString(R.string.fragment_calibrationOrderAdapter_posting_order));
    }

    @Override
    public void hideProgress() {
        // Posted because the presenter calls this from the worker thread that ran the request.
        mProgress.post(new Runnable() {
            @Override
            public void run() {
                mProgress.hide();
            }
        });
    }

    @Override
    public Context getContext() {
        // Returns the host activity; the presenter uses it for the network check in its
        // constructor.
        return getActivity();
    }

    @Override
    public void showRequestFailedAlert() {
        // Switched to the UI thread because the presenter's onError runs on the request thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.fragment_calibrationOrderAdapter_failedOops)
                        .setMessage(R.string.fragment_calibrationOrderAdapter_failedMessage)
                        .setPositiveButton(android.R.string.ok, CalibrationOrderAdapterFragment.this)
                        .create().show();
            }
        });

    }

    @Override
    public void getBackHome() {
        // Finishes the whole calibration activity, unlike getBack, which goes back one step.
        getCalibrationActivity().finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the failure dialog's OK button uses this listener, so which is not checked.
        mPresenter.onRequestFailedAlertOkClicked();
    }
}
