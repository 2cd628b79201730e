/*
 * Attaches a BirthdayInputViewHolder to its card. The constructor looks up the required birthday
 * EditText and stores it in bday, then sends its clicks through a debouncing listener to
 * onShowDatePickerDialog. The same view is kept in view2131296869 so that unbind can remove that
 * listener before it drops the field reference. unbind must follow construction and can run at
 * most once.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class ConversationAdapter$BirthdayInputViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.BirthdayInputViewHolder target;

  private View view2131296869;

  @UiThread
  public ConversationAdapter$BirthdayInputViewHolder_ViewBinding(final ConversationAdapter.BirthdayInputViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id; the description string names both
    // the field and the click method for that error.
    view = Utils.findRequiredView(source, R.id.onboarding_profile_bday, "field 'bday' and method 'onShowDatePickerDialog'");
    target.bday = Utils.castView(view, R.id.onboarding_profile_bday, "field 'bday'", EditText.class);
    view2131296869 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDatePickerDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.BirthdayInputViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bday = null;

    // The listener is removed first because the anonymous listener holds target and would
    // otherwise keep the holder reachable through the view.
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
  }
}
