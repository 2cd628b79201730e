/*
 * Shows an SDK error screen with help and retry actions and hands both taps to the parent
 * fragment. The error is read from the ARG_SDK_ERROR argument, which also decides whether help is
 * offered. The parent is looked up lazily because the listener is dropped along with the view.
 */
package com.garbevo.features.thermometer.stick.reading.nested_fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.stick.SdkError;

public class ErrorFragment extends Fragment {

  public static final String ARG_SDK_ERROR = "arg.stick.sdk.error";
  private SdkError error;
  @BindView(R.id.reading__error_help)
  View help;
  private Listener listener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_reading_error, container, false);
    ButterKnife.bind(this, layout);

    // Arguments must be set; a missing key yields null, which keeps help visible.
    error = (SdkError) getArguments().getSerializable(ARG_SDK_ERROR);
    if (error == SdkError.THERMOMETER_REMOVED ||
        error == SdkError.VOLUME_CHANGED_DOWN) {
      help.setVisibility(View.GONE);
    }

    initializeListener();

    return layout;
  }

  @OnClick(R.id.reading__error_help)
  public void onErrorHelpClicked() {
    // The listener is re-resolved on each tap because onDestroyView clears it.
    initializeListener();

    if (listener != null) {
      listener.onHelpClicked(error);
    }
  }

  @OnClick(R.id.reading__error_retry)
  public void onErrorRetryClicked() {
    initializeListener();

    if (listener != null) {
      listener.onRetryClicked();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    listener = null;
  }

  private void initializeListener() {
    // An existing listener is kept; the listener stays null when the parent does not implement
    // Listener, and taps are then ignored.
    if (getParentFragment() instanceof Listener &&
        listener == null) {
      listener = (Listener) getParentFragment();
    }
  }

  public interface Listener {

    void onHelpClicked(SdkError error);

    void onRetryClicked();
  }
}
