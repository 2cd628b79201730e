/*
 * Hooks two text fields in a ThermometerDeliveryFragment's layout so that each text change calls
 * back into the fragment, and removes those hooks on unbind. For each view, the constructor finds
 * the required view, keeps it and its TextWatcher in paired fields, and registers the watcher.
 * Only onTextChanged forwards the change; the before and after callbacks do nothing. unbind must
 * remove the exact watcher objects that were added, which is why they are kept, and it throws if
 * called twice.
 */
package com.garbevo.features.group.join_flow;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ThermometerDeliveryFragment_ViewBinding implements Unbinder {
  private ThermometerDeliveryFragment target;

  private View view2131297110;

  /**
   * Kept so that unbind can pass the same object to removeTextChangedListener; a new watcher there
   * would not match and would stay attached.
   */
  private TextWatcher view2131297110TextWatcher;

  private View view2131296743;

  private TextWatcher view2131296743TextWatcher;

  @UiThread
  public ThermometerDeliveryFragment_ViewBinding(
      final ThermometerDeliveryFragment target, View source) {
    this.target = target;

    View view;
    // The found view is cast to TextView when the watcher is attached, so a view with this id of
    // another type fails with ClassCastException.
    view = Utils.findRequiredView(source, R.id.teacherName, "method 'onTeacherNameChanged'");
    view2131297110 = view;
    view2131297110TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The handler gets no arguments, so the fragment must read the current text itself; it
        // also fires for text set from code, not just typing.
        target.onTeacherNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297110TextWatcher);
    view = Utils.findRequiredView(source, R.id.lastName, "method 'onLastNameChanged'");
    view2131296743 = view;
    view2131296743TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onLastNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296743TextWatcher);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw rather than remove the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) view2131297110).removeTextChangedListener(view2131297110TextWatcher);
    view2131297110TextWatcher = null;
    view2131297110 = null;
    ((TextView) view2131296743).removeTextChangedListener(view2131296743TextWatcher);
    view2131296743TextWatcher = null;
    view2131296743 = null;
  }
}
