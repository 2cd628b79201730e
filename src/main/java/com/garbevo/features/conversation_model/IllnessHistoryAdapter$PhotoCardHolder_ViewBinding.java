/*
 * Binds the photo card's timestamp, image and caption views and makes the image itself clickable,
 * forwarding taps to the holder's onPhotoClicked. The base binding attaches the timeline lines
 * first. The image view is also kept in a field, so unbind can detach its listener.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class IllnessHistoryAdapter$PhotoCardHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.PhotoCardHolder target;

  /**
   * Kept separately from target.photo so its listener can be removed in unbind after the holder
   * field has been cleared.
   */
  private View photoView;

  @UiThread
  public IllnessHistoryAdapter$PhotoCardHolder_ViewBinding(
      final IllnessHistoryAdapter.PhotoCardHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.item_illness_history_photo_card__timestamp, "field 'timestamp'", TextView.class);
    // The image is found first as a plain View so the click listener can be attached. It is then
    // cast to ImageView for the holder field that Picasso loads into.
    view = Utils.findRequiredView(source, R.id.item_illness_history_photo_card__photo, "field 'photo' and method 'onPhotoClicked'");
    target.photo = Utils.castView(view, R.id.item_illness_history_photo_card__photo, "field 'photo'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClicked();
      }
    });
    // The caption is bound after the photo. Order does not matter here because each lookup is
    // independent.
    target.caption = Utils.findRequiredViewAsType(source, R.id.item_illness_history_photo_card__caption, "field 'caption'", TextView.class);
  }

  @Override
  public void unbind() {
    IllnessHistoryAdapter.PhotoCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timestamp = null;
    target.photo = null;
    target.caption = null;

    // The photo's own listener is removed, separate from the row listener that the holder clears
    // when it is recycled.
    photoView.setOnClickListener(null);
    photoView = null;

    super.unbind();
  }
}
