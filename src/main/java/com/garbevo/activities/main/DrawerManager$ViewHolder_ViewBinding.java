/*
 * Binds a drawer row holder's icon and name fields to the views with matching ids inside a row
 * view, and clears them again. Construction fails through the ButterKnife helper if either view is
 * missing or has another type; unbind nulls both fields.
 */
package com.garbevo.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class DrawerManager$ViewHolder_ViewBinding implements Unbinder {
  private DrawerManager.ViewHolder target;

  @UiThread
  public DrawerManager$ViewHolder_ViewBinding(DrawerManager.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.nav_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerManager.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
