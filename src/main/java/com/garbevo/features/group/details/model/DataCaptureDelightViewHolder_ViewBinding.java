/*
 * Wires the image view of a DataCaptureDelightViewHolder from the row's view when constructed, and
 * clears that field again on unbind so the holder stops pointing at the view.
 */
package com.garbevo.features.group.details.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class DataCaptureDelightViewHolder_ViewBinding implements Unbinder {
  private DataCaptureDelightViewHolder target;

  @UiThread
  public DataCaptureDelightViewHolder_ViewBinding(DataCaptureDelightViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws here if R.id.data_capture_delight is missing or is not an ImageView; the
    // quoted field name is used in that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.data_capture_delight, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DataCaptureDelightViewHolder target = this.target;
    // The first unbind sets target to null, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
