/*
 * Keeps the clicked image view here as well as in target.image, so that unbind can remove the
 * click listener after clearing the holder's field; a second unbind throws.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the photo ImageView and forwards debounced clicks to onImageClicked.
 */
public final class ItemPhotoViewHolder_ViewBinding implements Unbinder {
  private ItemPhotoViewHolder target;

  private View imageView;

  @UiThread
  public ItemPhotoViewHolder_ViewBinding(final ItemPhotoViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing, and castView below throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onImageClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ItemPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    // Removing the listener drops the anonymous listener's reference to target.
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
