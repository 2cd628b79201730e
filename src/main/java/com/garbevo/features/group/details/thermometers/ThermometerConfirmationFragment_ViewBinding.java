/*
 * Attaches the fragment's confirmation switch, message field, email description and layout
 * container. It then forwards message edits to onChangedMessage, and forwards switch changes to
 * onCheckedNotifyParents with the button and its new state. The watcher and both listener views
 * are held on the binding so unbind can remove them. After unbind, the fragment's view fields are
 * null and the views no longer call back into it.
 */
package com.garbevo.features.group.details.thermometers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garbevo.R;

/**
 * Binds the confirmation switch, message, description and form, with the message text and switch
 * check listeners.
 */
public class ThermometerConfirmationFragment_ViewBinding implements Unbinder {
  private ThermometerConfirmationFragment target;

  private View viewMessage;
  private TextWatcher viewMessageTextWatcher;
  private View viewConfirmation_switch;

  @UiThread
  public ThermometerConfirmationFragment_ViewBinding(final ThermometerConfirmationFragment target, View source) {
    this.target = target;
    View view;

    target.confirmationSwitch = Utils.findRequiredViewAsType(source, R.id.confirmation_switch, "field 'confirmationSwitch'", CompoundButton.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageEditText'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.email_description, "field 'textView'", TextView.class);
    // Stored as a plain View, so any view type with id linearLayout matches.
    target.layout = Utils.findRequiredView(source, R.id.linearLayout, "field 'layout'");
    view = Utils.findRequiredView(source, R.id.message, "method 'onChangedMessage'");
    viewMessage = view;
    viewMessageTextWatcher =
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // Also fires when the fragment sets the message text in code, not only when the user
            // types.
            target.onChangedMessage();
          }

          @Override
          public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

          @Override
          public void afterTextChanged(Editable p0) {}
        };
    ((TextView) view).addTextChangedListener(viewMessageTextWatcher);
    // The switch listener passes on the button and its checked state, so onCheckedNotifyParents
    // does not need to read confirmationSwitch.
    view = Utils.findRequiredView(source, R.id.confirmation_switch, "method 'onCheckedNotifyParents'");
    viewConfirmation_switch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedNotifyParents(p0, p1);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThermometerConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are cleared first; the listeners are then removed through the views kept
    // on the binding, using the watcher instance saved at bind time.
    target.confirmationSwitch = null;
    target.messageEditText = null;
    target.textView = null;
    target.layout = null;
    ((TextView) viewMessage).removeTextChangedListener(viewMessageTextWatcher);
    viewMessageTextWatcher = null;
    ((CompoundButton) viewConfirmation_switch).setOnCheckedChangeListener(null);
    viewMessage = null;
    viewConfirmation_switch = null;
  }
}
