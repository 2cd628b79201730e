/*
 * Wires a tag row: it stores the button, check box and label on the holder, then sends button
 * clicks to onClickButton and every check change to onTagChecked. Both listener views are also
 * kept on the binding, so unbind can detach the listeners after clearing the holder's fields.
 */
package com.garbevo.features.group.details.nurse_note.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds a tag row's button, check box and label, with the button click and the check change.
 */
public class TagViewHolder_ViewBinding implements Unbinder {
  private TagViewHolder target;

  private View viewButton;
  private View viewCheckBox;

  @UiThread
  public TagViewHolder_ViewBinding(final TagViewHolder target, View source) {
    this.target = target;
    View view;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.text, "field 'tag'", TextView.class);
    // The same button is fetched again and kept in viewButton, so unbind can still remove its
    // listener after target.button has been set to null.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClickButton'");
    viewButton = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap calls onClickButton once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickButton();
          }
        });
    view = Utils.findRequiredView(source, R.id.checkBox, "method 'onTagChecked'");
    viewCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            // The new checked state is not passed on, so onTagChecked must read checkBox itself if
            // it needs that state.
            target.onTagChecked();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.checkBox = null;
    target.tag = null;
    // The listeners are removed through the saved views because the holder's references were
    // cleared just above.
    viewButton.setOnClickListener(null);
    ((CompoundButton) viewCheckBox).setOnCheckedChangeListener(null);
    viewButton = null;
    viewCheckBox = null;
  }
}
