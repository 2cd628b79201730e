/*
 * Shows the done button of a calibration step and closes the hosting calibration activity when it
 * is pressed. A click goes to OrderedPresenterImpl, which calls getBackHome back on this fragment.
 */
package com.garbevo.features.thermometer.stick.calibration.adapter_ordered;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garbevo.R;
import com.garbevo.features.thermometer.stick.calibration.CalibrationBaseFragment;

import timber.log.Timber;

public class CalibrationAdapterOrderedFragment extends CalibrationBaseFragment implements OrderedView,
    View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();

    private OrderedPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");

        View view = inflater.inflate(R.layout.fragment_calibration_adapter_ordered, container, false);

        Button btn_done = (Button) view.findViewById(R.id.calibrationAdapterOrdered_done);
        btn_done.setOnClickListener(this);

        style(view);

        // The presenter keeps this fragment as its view. It is built before the view is returned,
        // so it exists before any click on the done button can arrive.
        mPresenter = new OrderedPresenterImpl(this);

        return view;
    }

    @Override
    public void getBackHome() {
        // finish ends the whole calibration activity, not just this fragment.
        getCalibrationActivity().finish();
    }

    @Override
    public void onClick(View v) {
        mPresenter.onDone();
    }
}
