/*
 * Looks up the header's logo and title views on construction and clears them on unbind().
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds the feed header's logo and title.
 */
public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  @UiThread
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, so a layout
    // without these ids fails at binding time.
    target.logo = Utils.findRequiredViewAsType(source, R.id.feed_header_logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.feed_header_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderViewHolder target = this.target;
    // Clearing target first makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
  }
}
