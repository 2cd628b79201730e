/*
 * Binds a TextOptionViewHolder's text view as its title field and makes clicks on that view call
 * onClickText through a debouncing listener. unbind undoes both steps and may run only once.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public final class TextOptionViewHolder_ViewBinding implements Unbinder {
  private TextOptionViewHolder target;

  private View textClickTarget;

  @UiThread
  public TextOptionViewHolder_ViewBinding(final TextOptionViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup of R.id.text supplies both the title field and the click target, so tapping the
    // displayed text is what triggers onClickText.
    view = Utils.findRequiredView(source, R.id.text, "field 'title' and method 'onClickText'");
    target.title = Utils.castView(view, R.id.text, "field 'title'", TextView.class);
    textClickTarget = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has
    // finished, so quick double taps call onClickText only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText();
      }
    });
  }

  @Override
  public void unbind() {
    TextOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // The listener is removed through the saved view because target.title was already nulled
    // above.
    textClickTarget.setOnClickListener(null);
    textClickTarget = null;
  }
}
