/*
 * Connects the note's EditText and its count label to the holder, and calls onMessageChanged on
 * every text change. The watcher is kept in a field because removeTextChangedListener needs that
 * exact instance. Unbind removes the watcher, so the holder stops hearing edits once its fields
 * are null.
 */
package com.garbevo.features.group.details.nurse_note.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds the note field and its length counter, with the field's text listener.
 */
public class TextInputViewHolder_ViewBinding implements Unbinder {
  private TextInputViewHolder target;

  private View viewText;
  private TextWatcher viewTextTextWatcher;

  @UiThread
  public TextInputViewHolder_ViewBinding(final TextInputViewHolder target, View source) {
    this.target = target;
    View view;

    target.message = Utils.findRequiredViewAsType(source, R.id.text, "field 'message'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text, "method 'onMessageChanged'");
    viewText = view;
    viewTextTextWatcher =
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // Runs for every change to the field, including text set from code, not only for
            // typing.
            target.onMessageChanged();
          }

          // Only onTextChanged is used; TextWatcher requires the other two callbacks, and here
          // they do nothing.
          @Override
          public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

          @Override
          public void afterTextChanged(Editable p0) {}
        };
    ((TextView) view).addTextChangedListener(viewTextTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextInputViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.count = null;
    ((TextView) viewText).removeTextChangedListener(viewTextTextWatcher);
    viewTextTextWatcher = null;
    viewText = null;
  }
}
