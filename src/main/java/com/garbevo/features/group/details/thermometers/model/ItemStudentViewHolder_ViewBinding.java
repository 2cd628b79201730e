/*
 * Binds a student row: it stores the button, check box, class name, name and status views on the
 * holder, and sends button clicks to onClickSelectButton. Only the button gets a listener, so it
 * is the only view the binding keeps. The check box is bound as a field and has no listener of its
 * own.
 */
package com.garbevo.features.group.details.thermometers.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds a student row's select button, check box and texts, with the button click.
 */
public class ItemStudentViewHolder_ViewBinding implements Unbinder {
  private ItemStudentViewHolder target;

  private View viewButton;

  @UiThread
  public ItemStudentViewHolder_ViewBinding(final ItemStudentViewHolder target, View source) {
    this.target = target;
    View view;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.classname = Utils.findRequiredViewAsType(source, R.id.classname, "field 'classname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The button is fetched again and kept on the binding, so unbind can detach the click listener
    // after target.button has been cleared.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClickSelectButton'");
    viewButton = view;
    // Debouncing ignores further clicks until the main thread has handled the first, so a quick
    // double tap calls onClickSelectButton once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickSelectButton();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.checkBox = null;
    target.classname = null;
    target.name = null;
    target.status = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
