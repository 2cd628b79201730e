/*
 * Binds ReadoutFragment's view fields and click handlers to views found in the inflated layout,
 * and undoes this in unbind. The constructor looks up each id in source and fails on any required
 * view that is missing; only symptomsPanel is optional and may stay null. The two theme images and
 * the save button get debounced click listeners that call topThemeImageClicked,
 * bottomThemeImageClicked and onSave. Those three views are kept so that unbind can detach their
 * listeners.
 */
package com.garbevo.features.readout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ReadoutFragment_ViewBinding implements Unbinder {
  private ReadoutFragment target;

  /**
   * These are held only so unbind can clear their listeners; the save button has no field on the
   * fragment.
   */
  private View topThemeImageView;
  private View bottomThemeImageView;
  private View saveView;

  @UiThread
  public ReadoutFragment_ViewBinding(final ReadoutFragment target, View source) {
    this.target = target;

    View view;
    // The description strings appear in the error raised when a required id is missing from the
    // layout.
    target.temperatureLayout = Utils.findRequiredView(source, R.id.readout_temperature_layout, "field 'temperatureLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_container, "field 'bottomLayout'");
    target.temperature = Utils.findRequiredViewAsType(source, R.id.readout_temperature, "field 'temperature'", TextView.class);
    target.fever = Utils.findRequiredViewAsType(source, R.id.readout_fever, "field 'fever'", TextView.class);
    target.bubble1 = Utils.findRequiredView(source, R.id.bubble1, "field 'bubble1'");
    target.bubble2 = Utils.findRequiredView(source, R.id.bubble2, "field 'bubble2'");
    target.bubble3 = Utils.findRequiredView(source, R.id.bubble3, "field 'bubble3'");
    target.bubble4 = Utils.findRequiredView(source, R.id.bubble4, "field 'bubble4'");
    target.themeText = Utils.findRequiredView(source, R.id.themeTextMessage, "field 'themeText'");
    view = Utils.findRequiredView(source, R.id.themeImageView1, "field 'themeImage1' and method 'topThemeImageClicked'");
    target.themeImage1 = view;
    topThemeImageView = view;
    // Debounced, so rapid repeated taps do not each call the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topThemeImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.themeImageView2, "field 'themeImage2' and method 'bottomThemeImageClicked'");
    target.themeImage2 = view;
    bottomThemeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomThemeImageClicked();
      }
    });
    // An optional lookup: it returns null instead of failing when the layout has no symptoms
    // panel.
    target.symptomsPanel = Utils.findOptionalViewAsType(source, R.id.readout_bottom_symptoms_panel, "field 'symptomsPanel'", ViewGroup.class);
    target.profileSelectorLayout = Utils.findRequiredView(source, R.id.profile_selector_layout, "field 'profileSelectorLayout'");
    view = Utils.findRequiredView(source, R.id.readout_save, "method 'onSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadoutFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temperatureLayout = null;
    target.bottomLayout = null;
    target.temperature = null;
    target.fever = null;
    target.bubble1 = null;
    target.bubble2 = null;
    target.bubble3 = null;
    target.bubble4 = null;
    target.themeText = null;
    target.themeImage1 = null;
    target.themeImage2 = null;
    target.symptomsPanel = null;
    target.profileSelectorLayout = null;

    // The listeners are removed so that the views no longer reference the fragment through the
    // anonymous classes.
    topThemeImageView.setOnClickListener(null);
    topThemeImageView = null;
    bottomThemeImageView.setOnClickListener(null);
    bottomThemeImageView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
