/*
 * Binds SummaryDataCapture's icon and name views and gives each of the sad, happy and flat buttons
 * a click handler that calls the matching holder method. The button views are kept in fields so
 * that unbind can detach their listeners. unbind clears the holder fields, removes all three
 * listeners and may run only once.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class SummaryDataCapture_ViewBinding implements Unbinder {
  private SummaryDataCapture target;

  private View sadFaceButton;

  private View happyFaceButton;

  private View flatFaceButton;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public SummaryDataCapture_ViewBinding(final SummaryDataCapture target, View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.itemUserIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.itemUserName, "field 'userName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.data_capture_sad_button, "method 'onSadFaceClicked'");
    sadFaceButton = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // records a single answer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSadFaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_capture_happy_button, "method 'onHappyFaceClicked'");
    happyFaceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHappyFaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.data_capture_flat_button, "method 'onFlatFaceClicked'");
    flatFaceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlatFaceClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryDataCapture target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw; the listeners keep their own reference
    // to the holder until they are removed below.
    this.target = null;

    target.userIcon = null;
    target.userName = null;

    sadFaceButton.setOnClickListener(null);
    sadFaceButton = null;
    happyFaceButton.setOnClickListener(null);
    happyFaceButton = null;
    flatFaceButton.setOnClickListener(null);
    flatFaceButton = null;
  }
}
