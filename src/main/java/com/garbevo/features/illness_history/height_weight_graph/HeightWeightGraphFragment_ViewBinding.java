/*
 * Connects the views of a fragment's layout to the fragment's fields and routes user input to its
 * handler methods. The constructor looks up each required view by id and assigns it to the target.
 * It then attaches text watchers to the two input fields, an item-selected listener to the gender
 * spinner and a debounced click listener to the log button, each of which calls straight into the
 * fragment. The views that carry listeners are kept so that unbind can detach them. After unbind,
 * the fragment's view fields are null and a second unbind throws.
 */
package com.garbevo.features.illness_history.height_weight_graph;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjoe64.graphview.GraphView;
import com.garbevo.R;

public class HeightWeightGraphFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that to detect a
   * repeated call.
   */
  private HeightWeightGraphFragment target;

  /**
   * Kept together with its watcher so that unbind removes exactly the listener added here.
   */
  private View heightInputView;

  private TextWatcher heightInputTextWatcher;

  private View weightInputView;

  private TextWatcher weightInputTextWatcher;

  private View genderSpinnerView;

  private View logToTimelineView;

  @UiThread
  public HeightWeightGraphFragment_ViewBinding(final HeightWeightGraphFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from
    // source or the view has a different type, so a layout change fails here rather than as a
    // later null.
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.ps = Utils.findRequiredViewAsType(source, R.id.height_weight__ps, "field 'ps'", TextView.class);
    target.heightGraph = Utils.findRequiredViewAsType(source, R.id.height_graph, "field 'heightGraph'", GraphView.class);
    target.weightGraph = Utils.findRequiredViewAsType(source, R.id.weight_graph, "field 'weightGraph'", GraphView.class);
    target.heightPercentile = Utils.findRequiredViewAsType(source, R.id.height_percentile, "field 'heightPercentile'", TextView.class);
    target.weightPercentile = Utils.findRequiredViewAsType(source, R.id.weight_percentile, "field 'weightPercentile'", TextView.class);
    // Found as a plain View first so that one reference can be cast for the field and also stored
    // for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.height_input_field, "field 'heightInput' and method 'onHeightChanged'");
    target.heightInput = Utils.castView(view, R.id.height_input_field, "field 'heightInput'", TextInputEditText.class);
    heightInputView = view;
    heightInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Passes the full current text, not just the change, so onHeightChanged sees "12" after
        // "1" then "2" are typed; it also fires when code calls setText on this field.
        target.onHeightChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(heightInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.weight_input_field, "field 'weightInput' and method 'onWeightChanged'");
    target.weightInput = Utils.castView(view, R.id.weight_input_field, "field 'weightInput'", TextInputEditText.class);
    weightInputView = view;
    weightInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onWeightChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(weightInputTextWatcher);
    target.heightInputLayout = Utils.findRequiredViewAsType(source, R.id.height_input_layout, "field 'heightInputLayout'", TextInputLayout.class);
    target.weightInputLayout = Utils.findRequiredViewAsType(source, R.id.weight_input_layout, "field 'weightInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.gender_spinner, "field 'genderSpinner' and method 'onGenderChanged'");
    target.genderSpinner = Utils.castView(view, R.id.gender_spinner, "field 'genderSpinner'", Spinner.class);
    genderSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the selected position in the spinner's adapter; Android usually reports the
        // initial selection once after layout, so onGenderChanged can run without any user action.
        target.onGenderChanged(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.log_to_timeline, "field 'logToTimeline' and method 'onLogToTimelineClicked'");
    target.logToTimeline = Utils.castView(view, R.id.log_to_timeline, "field 'logToTimeline'", Button.class);
    logToTimelineView = view;
    // Butter Knife's debouncing drops further clicks until the main thread resets it, so a rapid
    // double tap calls onLogToTimelineClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogToTimelineClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeightWeightGraphFragment target = this.target;
    // Because target is cleared first, a repeated unbind throws here instead of failing on the
    // view references that are already null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caption = null;
    target.ps = null;
    target.heightGraph = null;
    target.weightGraph = null;
    target.heightPercentile = null;
    target.weightPercentile = null;
    target.heightInput = null;
    target.weightInput = null;
    target.heightInputLayout = null;
    target.weightInputLayout = null;
    target.genderSpinner = null;
    target.logToTimeline = null;

    ((TextView) heightInputView).removeTextChangedListener(heightInputTextWatcher);
    heightInputTextWatcher = null;
    heightInputView = null;
    ((TextView) weightInputView).removeTextChangedListener(weightInputTextWatcher);
    weightInputTextWatcher = null;
    weightInputView = null;
    ((AdapterView<?>) genderSpinnerView).setOnItemSelectedListener(null);
    genderSpinnerView = null;
    logToTimelineView.setOnClickListener(null);
    logToTimelineView = null;
  }
}
