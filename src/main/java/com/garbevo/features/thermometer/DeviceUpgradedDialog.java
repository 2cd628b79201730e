/*
 * Shows a dialog without a title that offers to recalibrate now or later. onAttach looks up the
 * host's Listener and onDetach drops it, so a recalibrate tap reaches the host only while the
 * dialog is attached. Both buttons dismiss the dialog. Their clicks reach these methods through
 * the ButterKnife binding set up in onCreateView.
 */
package com.garbevo.features.thermometer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;

public class DeviceUpgradedDialog extends DialogFragment {
    public interface Listener {
        void onRecalibrateClicked();
    }

    private Listener listener;

    /**
     * onAttach assigns the listener unconditionally, so a listener set here before attach is
     * replaced by whatever getFragmentListener returns.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_device_upgraded, container);
        ButterKnife.bind(this, view);
        // requestFeature only works before the window's content is set, and DialogFragment sets
        // that content after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        UIStyler.applyCustomFont((ViewGroup)view);
        return view;
    }

    @OnClick(R.id.later_button)
    void onLaterClicked() {
        getDialog().dismiss();
    }

    @OnClick(R.id.recalibrate_button)
    void onRecalibrateClicked() {
        // The listener may be null if the host supplied none. The dialog is dismissed either way.
        if (listener != null) {
            listener.onRecalibrateClicked();
        }
        getDialog().dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = GarbevoUtil.getFragmentListener(this, Listener.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
