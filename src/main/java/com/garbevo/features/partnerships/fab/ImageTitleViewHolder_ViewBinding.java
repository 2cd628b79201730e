/*
 * Looks up the views with ids text and image inside source and stores them as the holder's title
 * and image. The constructor fails if either view is missing or has the wrong type. unbind nulls
 * both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.garbevo.features.partnerships.fab;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ImageTitleViewHolder_ViewBinding implements Unbinder {
  private ImageTitleViewHolder target;

  @UiThread
  public ImageTitleViewHolder_ViewBinding(ImageTitleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
