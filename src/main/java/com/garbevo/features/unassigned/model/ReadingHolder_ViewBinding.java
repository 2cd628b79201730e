/*
 * Connects a ReadingHolder to its two text views and its checkbox by id, and routes checkbox
 * changes to onCheckboxChanged. unbind clears the fields and detaches that listener.
 */
package com.garbevo.features.unassigned.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ReadingHolder_ViewBinding implements Unbinder {
  private ReadingHolder target;

  private View checkboxView;

  @UiThread
  public ReadingHolder_ViewBinding(ReadingHolder target, View source) {
    this.target = target;

    target.topText = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'topText'", TextView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'bottomText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.checkBox1, "field 'checkbox' and method 'onCheckboxChanged'");
    target.checkbox = Utils.castView(view, R.id.checkBox1, "field 'checkbox'", CheckBox.class);
    // The checkbox view is kept separately so that unbind can still remove the listener after
    // target's fields are nulled.
    checkboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The new state is ignored here, because onCheckboxChanged reads it from the checkbox
        // itself. CompoundButton calls this only when the state actually changes.
        target.onCheckboxChanged();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topText = null;
    target.bottomText = null;
    target.checkbox = null;

    ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
    checkboxView = null;
  }
}
