/*
 * Binds the text and image views of an ImageHeaderViewHolder by id when constructed, and clears
 * both fields again in unbind, which may be called only once.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ImageHeaderViewHolder_ViewBinding implements Unbinder {
  private ImageHeaderViewHolder target;

  @UiThread
  public ImageHeaderViewHolder_ViewBinding(ImageHeaderViewHolder target, View source) {
    this.target = target;

    // The title field is read from R.id.text, not from a title id, so the header layout must give
    // its title view the id text.
    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageHeaderViewHolder target = this.target;
    // Clearing this.target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
