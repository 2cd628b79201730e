/*
 * Connects a HeaderTitleImageTitleTextViewHolder to its layout with Butter Knife. The constructor
 * finds five views under the source view by id and stores them in the holder's fields. unbind
 * clears those fields and drops the holder, and it may run only once per binding.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class HeaderTitleImageTitleTextViewHolder_ViewBinding implements Unbinder {
  private HeaderTitleImageTitleTextViewHolder target;

  @UiThread
  public HeaderTitleImageTitleTextViewHolder_ViewBinding(HeaderTitleImageTitleTextViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout must contain all five ids.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", ViewGroup.class);
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.title_top, "field 'titleTop'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.titleBottom = Utils.findRequiredViewAsType(source, R.id.title_bottom, "field 'titleBottom'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderTitleImageTitleTextViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.titleTop = null;
    target.image = null;
    target.titleBottom = null;
    target.text = null;
  }
}
