/*
 * Connects WiredDetectFragment's annotated view fields and click handlers to the views of an
 * inflated layout, and undoes that. The constructor assigns each field through a required lookup,
 * which throws if the id is missing or the view has the wrong type. It also attaches debounced
 * click listeners that call the fragment's handler methods. unbind sets the fields to null and
 * detaches the listeners; calling it a second time throws.
 */
package com.garbevo.features.thermometer.stick.detecting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class WiredDetectFragment_ViewBinding implements Unbinder {
  private WiredDetectFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296502;

  private View view2131296628;

  private View view2131296629;

  @UiThread
  public WiredDetectFragment_ViewBinding(final WiredDetectFragment target, View source) {
    this.target = target;

    View view;
    target.pluginView = Utils.findRequiredView(source, R.id.detect_plugin, "field 'pluginView'");
    target.startingView = Utils.findRequiredView(source, R.id.detect_starting, "field 'startingView'");
    target.successView = Utils.findRequiredView(source, R.id.detect_success, "field 'successView'");
    target.notCalibratedView = Utils.findRequiredView(source, R.id.detect_not_calibrated, "field 'notCalibratedView'");
    target.errorView = Utils.findRequiredView(source, R.id.detect_error, "field 'errorView'");
    target.raiseVolumeView = Utils.findRequiredView(source, R.id.detect_volume, "field 'raiseVolumeView'");
    target.pluginText = Utils.findRequiredViewAsType(source, R.id.fragment_detect_plugin_text, "field 'pluginText'", TextView.class);
    target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.fragment_detect__video_texture, "field 'videoTextureView'", TextureView.class);
    target.errorTextTop = Utils.findRequiredViewAsType(source, R.id.detect__error_msg_1, "field 'errorTextTop'", TextView.class);
    target.errorTextBottom = Utils.findRequiredViewAsType(source, R.id.detect__error_msg_2, "field 'errorTextBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detect_fragment_back, "method 'onBackArrowClicked'");
    view2131296502 = view;
    // Debouncing suppresses rapid repeated taps, so a quick double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_detect__calibrate, "method 'onCalibrateClicked'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalibrateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_detect__error_help, "method 'onHelpErrorClicked'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpErrorClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WiredDetectFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pluginView = null;
    target.startingView = null;
    target.successView = null;
    target.notCalibratedView = null;
    target.errorView = null;
    target.raiseVolumeView = null;
    target.pluginText = null;
    target.videoTextureView = null;
    target.errorTextTop = null;
    target.errorTextBottom = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // callbacks.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
  }
}
