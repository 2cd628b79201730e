/*
 * Dialog that asks whether to skip the unassigned readings. The add button only closes the dialog.
 * The skip button first calls the Listener given through setListener and then dismisses.
 * setListener therefore has to be called before the skip button can be used.
 */
package com.garbevo.features.unassigned;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.utils.UIStyler;

public class SkipUnassignedReadingsDialogFragment extends DialogFragment {

  private Listener listener;

  public interface Listener {
    void skipUnassignedReadings();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_skip_unassigned_readings, container);
    ButterKnife.bind(this, view);

    // Hide DialogFragment title
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    UIStyler.applyCustomFont((ViewGroup) view);
    return view;
  }

  @OnClick(R.id.add_button) void onAddButtonClicked() {
    getDialog().dismiss();
  }

  @OnClick(R.id.skip_button) void onSkipButtonClicked() {
    // The listener runs before dismissal. If no listener was set, this call throws and the dismiss
    // below is never reached.
    listener.skipUnassignedReadings();
    getDialog().dismiss();
  }
}
