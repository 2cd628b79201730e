package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the title, icon and checkbox of a CheckBoxViewHolder, with clicks on the checkbox going to
 * onCheckBoxClicked.
 */
public final class CheckBoxViewHolder_ViewBinding implements Unbinder {
  private CheckBoxViewHolder target;

  private View view2131296360;

  @UiThread
  public CheckBoxViewHolder_ViewBinding(final CheckBoxViewHolder target, View source) {
    this.target = target;

    View view;
    // All three ids must exist in the inflated layout or the lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.text1, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, com.garbevo.R.id.icon, "field 'icon'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, com.garbevo.R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // The click target is the checkbox itself, so each tap on it reaches onCheckBoxClicked.
    view = Utils.findRequiredView(source, com.garbevo.R.id.checkBox, "method 'onCheckBoxClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CheckBoxViewHolder target = this.target;
    // A second unbind throws, so callers must track whether they already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.checkBox = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
