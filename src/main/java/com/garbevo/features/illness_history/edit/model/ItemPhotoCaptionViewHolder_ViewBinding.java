/*
 * Binds the caption EditText of an ItemPhotoCaptionViewHolder and calls onCaptionChanged on each
 * text change. The caption view and its watcher are saved here so that unbind can take the watcher
 * off after nulling target.caption; calling unbind twice throws IllegalStateException.
 */
package com.garbevo.features.illness_history.edit.model;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class ItemPhotoCaptionViewHolder_ViewBinding implements Unbinder {
  private ItemPhotoCaptionViewHolder target;

  private View captionView;
  private TextWatcher captionTextWatcher;

  @UiThread
  public ItemPhotoCaptionViewHolder_ViewBinding(final ItemPhotoCaptionViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if no view has this id under source; the
    // description names both the field and the method it serves.
    view = Utils.findRequiredView(source, R.id.image_caption, "field 'caption' and method 'onCaptionChanged'");
    target.caption = Utils.castView(view, R.id.image_caption, "field 'caption'", EditText.class);
    captionView = view;
    captionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No text is passed on, so onCaptionChanged must read target.caption itself.
        target.onCaptionChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(captionTextWatcher);
  }

  @Override
  public void unbind() {
    ItemPhotoCaptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caption = null;

    ((TextView) captionView).removeTextChangedListener(captionTextWatcher);
    // Dropping these references lets the watcher, which captures target, be collected along with
    // it.
    captionTextWatcher = null;
    captionView = null;
  }
}
