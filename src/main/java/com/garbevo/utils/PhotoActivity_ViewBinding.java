/*
 * Fills PhotoActivity's three view fields by id from a root view, the window's decor view by
 * default. Each lookup is required and checked against the expected type. unbind nulls the fields
 * and releases the activity reference.
 */
package com.garbevo.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.touchImage = Utils.findRequiredViewAsType(source, R.id.touch_image, "field 'touchImage'", TouchImageView.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", PhotoSurfaceView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // The reference is cleared before the fields, so a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchImage = null;
    target.surface = null;
    target.progressBar = null;
  }
}
