/*
 * Connects the fragment to its inflated layout. The constructor finds the required image and
 * caption views, assigns them to the fragment's fields, and makes a tap on the image call
 * onImageClick. unbind clears both fields and the click listener.
 */
package com.garbevo.features.illness_history.new_event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class AddPhotoFragment_ViewBinding implements Unbinder {
  private AddPhotoFragment target;

  private View imageClickView;

  @UiThread
  public AddPhotoFragment_ViewBinding(final AddPhotoFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this view; the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onImageClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageClickView = view;
    // A debouncing listener, so rapid repeated taps give one onImageClick call rather than several
    // picker requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.imageCaption = Utils.findRequiredViewAsType(source, com.garbevo.R.id.image_caption, "field 'imageCaption'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhotoFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageCaption = null;

    // The listener is removed so the detached view no longer calls into the fragment.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
  }
}
