/*
 * Connects a FeverTriageReadoutFragment to its inflated layout. The constructor finds each
 * required view by id in source, stores it in the fragment's matching field and wires the save
 * button to onSaveClicked. unbind reverses this and may run only once.
 */
package com.garbevo.features.readout;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class FeverTriageReadoutFragment_ViewBinding implements Unbinder {
  private FeverTriageReadoutFragment target;

  /**
   * Keeps the save button view so that unbind can detach its click listener after the fragment's
   * field has been cleared.
   */
  private View view2131296936;

  @UiThread
  public FeverTriageReadoutFragment_ViewBinding(final FeverTriageReadoutFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw, and the quoted text names
    // the field in that error.
    target.temperature = Utils.findRequiredViewAsType(source, R.id.readout_temperature, "field 'temperature'", TextView.class);
    target.fever = Utils.findRequiredViewAsType(source, R.id.readout_fever, "field 'fever'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The save button is found once and used twice: it is cast into the field and given the click
    // handler.
    view = Utils.findRequiredView(source, R.id.readout_save, "field 'saveButton' and method 'onSaveClicked'");
    target.saveButton = Utils.castView(view, R.id.readout_save, "field 'saveButton'", Button.class);
    view2131296936 = view;
    // Clicks pass through Butterknife's debouncing listener, which ignores repeat clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClicked();
      }
    });
    target.temperatureLayout = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'temperatureLayout'");
    target.bubble1 = Utils.findRequiredViewAsType(source, R.id.bubble1, "field 'bubble1'", ImageView.class);
    target.bubble2 = Utils.findRequiredViewAsType(source, R.id.bubble2, "field 'bubble2'", ImageView.class);
    target.bubble3 = Utils.findRequiredViewAsType(source, R.id.bubble3, "field 'bubble3'", ImageView.class);
    target.bubble4 = Utils.findRequiredViewAsType(source, R.id.bubble4, "field 'bubble4'", ImageView.class);
    target.themeImage1 = Utils.findRequiredViewAsType(source, R.id.themeImageView1, "field 'themeImage1'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  public void unbind() {
    FeverTriageReadoutFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temperature = null;
    target.fever = null;
    target.toolbar = null;
    target.saveButton = null;
    target.temperatureLayout = null;
    target.bubble1 = null;
    target.bubble2 = null;
    target.bubble3 = null;
    target.bubble4 = null;
    target.themeImage1 = null;
    target.text1 = null;
    target.text2 = null;

    // Removing the listener means the button no longer holds the anonymous listener, which
    // captures the fragment.
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
