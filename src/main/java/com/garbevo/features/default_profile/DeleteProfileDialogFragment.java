/*
 * Shows a dialog without a title bar that holds a delete button and a cancel button. setListener
 * must be called before the delete button is tapped, because the delete handler calls the listener
 * and then dismisses the dialog, while cancel only dismisses it.
 */
package com.garbevo.features.default_profile;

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

public class DeleteProfileDialogFragment extends DialogFragment {
  public interface DeleteProfileListener {
    void deleteProfile();
  }

  private DeleteProfileListener listener;

  public void setListener(DeleteProfileListener listener) {
    this.listener = listener;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_delete_profile_dialog, container);

    ButterKnife.bind(this, view);
    // The title feature has to be requested before the dialog window shows its content, so this
    // runs while the view is still being created.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    UIStyler.applyCustomFont((ViewGroup) view);

    return view;
  }

  @OnClick(R.id.delete_button)
  void onDeleteButtonClicked() {
    // The listener runs before the dismiss, so it acts while the dialog is still attached.
    listener.deleteProfile();
    getDialog().dismiss();
  }

  @OnClick(R.id.cancel_button)
  void onCancelButtonClicked() {
    getDialog().dismiss();
  }
}
