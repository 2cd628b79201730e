/*
 * Binds the title, text and image views of an ImageTitleTextViewHolder from its layout by id.
 * unbind nulls those three fields and can run only once.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ImageTitleTextViewHolder_ViewBinding implements Unbinder {
  private ImageTitleTextViewHolder target;

  @UiThread
  public ImageTitleTextViewHolder_ViewBinding(ImageTitleTextViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The fully qualified R is the same class as the imported one, so this resolves to the same
    // text id used elsewhere in this package.
    target.text = Utils.findRequiredViewAsType(source, com.garbevo.R.id.text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageTitleTextViewHolder target = this.target;
    // After this check this.target is null, so any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.image = null;
  }
}
