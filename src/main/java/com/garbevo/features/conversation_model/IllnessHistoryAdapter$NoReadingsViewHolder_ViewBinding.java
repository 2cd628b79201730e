/*
 * Binds the empty-history card's title and date text views after the base binding has attached the
 * timeline lines. The ids used are the short generic ones from the no-readings layout, not
 * prefixed card ids. unbind clears both fields and then delegates to the base class.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the title and the date; both views are required.
 */
public class IllnessHistoryAdapter$NoReadingsViewHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.NoReadingsViewHolder target;

  @UiThread
  public IllnessHistoryAdapter$NoReadingsViewHolder_ViewBinding(
      IllnessHistoryAdapter.NoReadingsViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The holder's bind method later writes the profile name into this title and the current date
    // and time into the date view.
    target.noReadingsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'noReadingsTitle'", TextView.class);
    target.noReadingsDate = Utils.findRequiredViewAsType(source, com.garbevo.R.id.date, "field 'noReadingsDate'", TextView.class);
  }

  @Override
  public void unbind() {
    IllnessHistoryAdapter.NoReadingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second unbind fails at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.noReadingsTitle = null;
    target.noReadingsDate = null;

    super.unbind();
  }
}
