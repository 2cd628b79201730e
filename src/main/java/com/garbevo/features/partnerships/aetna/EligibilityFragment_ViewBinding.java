/*
 * Connects the member-id layout to EligibilityFragment. Taps on the next and help buttons, focus
 * changes of the member-id field and each edit of its text are forwarded to the fragment's
 * handlers. unbind removes every listener and drops the fragment, and may be called only once.
 */
package com.garbevo.features.partnerships.aetna;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the member-id form: submit, help, and the field's focus and text changes.
 */
public final class EligibilityFragment_ViewBinding implements Unbinder {
  private EligibilityFragment target;

  private View viewNextButton;
  private View viewMemberIdHelp;
  private View viewMemberId;
  private TextWatcher viewMemberIdTextWatcher;

  @UiThread
  public EligibilityFragment_ViewBinding(final EligibilityFragment target, View source) {
    this.target = target;

    View view;
    // Both buttons are debounced, so a quick double tap runs its handler once.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClickNext'");
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.memberIdHelp, "method 'onClickHelp'");
    viewMemberIdHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    // Throws at bind time if memberId is missing from the layout; the cast to TextView below also
    // requires the view to be one.
    view = Utils.findRequiredView(source, R.id.memberId, "method 'onChangeFocusMemberId' and method 'onChangeMemberId'");
    viewMemberId = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusMemberId(p0, p1);
      }
    });
    viewMemberIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeMemberId();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewMemberIdTextWatcher);
  }

  @Override
  public void unbind() {
    EligibilityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    viewMemberIdHelp.setOnClickListener(null);
    viewMemberIdHelp = null;
    viewMemberId.setOnFocusChangeListener(null);
    ((TextView) viewMemberId).removeTextChangedListener(viewMemberIdTextWatcher);
    viewMemberIdTextWatcher = null;
    viewMemberId = null;
  }
}
