/*
 * Wires the Polaris card's button to the holder's onClick after the base binding has attached the
 * timeline lines. The holder stores no view fields, so only the button view is kept here for
 * unbind. unbind removes the button's listener and then runs the base unbind.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class IllnessHistoryAdapter$PolarisAppInstalledViewHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.PolarisAppInstalledViewHolder target;

  private View buttonView;

  @UiThread
  public IllnessHistoryAdapter$PolarisAppInstalledViewHolder_ViewBinding(
      final IllnessHistoryAdapter.PolarisAppInstalledViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button is required even though it is not stored on the holder. Its click is the only
    // interaction on this card.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    buttonView = view;
    // Debounced so that repeated quick taps open the Polaris app only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    IllnessHistoryAdapter.PolarisAppInstalledViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    buttonView.setOnClickListener(null);
    buttonView = null;

    super.unbind();
  }
}
