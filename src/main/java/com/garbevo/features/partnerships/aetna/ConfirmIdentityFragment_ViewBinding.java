/*
 * The constructor finds each required view in source and sets the fragment's nextButtonView. It
 * then installs click, focus and text listeners that forward to the fragment's methods. Each view
 * given a listener is kept in a field, along with each TextWatcher, so unbind can later remove
 * exactly those listeners. unbind may run once: it drops the target, clears nextButtonView and
 * detaches every listener, and a second call throws.
 */
package com.garbevo.features.partnerships.aetna;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import com.garbevo.widget.StateButtonView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

/**
 * Binds the identity form: the next button, the birthday picker, and each field's focus and text changes. Not final: the full variant's binding extends it.
 */
public class ConfirmIdentityFragment_ViewBinding implements Unbinder {
  private ConfirmIdentityFragment target;

  /**
   * These views are kept only so unbind can detach their listeners; nextButtonView is the only one
   * also set on the fragment.
   */
  private View viewNextButtonView;
  private View viewDobText;
  private View viewDobLayout;
  private View viewFirstName;
  /**
   * Each watcher is kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher viewFirstNameTextWatcher;
  private View viewLastName;
  private TextWatcher viewLastNameTextWatcher;
  private View viewPhoneNumber;
  private TextWatcher viewPhoneNumberTextWatcher;
  private View viewEmailAddress;
  private TextWatcher viewEmailAddressTextWatcher;

  @UiThread
  public ConfirmIdentityFragment_ViewBinding(final ConfirmIdentityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id; the text names the
    // field and the method the view serves.
    view = Utils.findRequiredView(source, R.id.nextButtonView, "field 'nextButtonView' and method 'onClickNext'");
    // castView checks that the view is a StateButtonView before the fragment's field is set.
    target.nextButtonView = Utils.castView(view, R.id.nextButtonView, "field 'nextButtonView'", StateButtonView.class);
    viewNextButtonView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too closely, so rapid taps
    // do not call onClickNext repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // dobText gets three handlers: a click opens the date picker, and a focus change calls two
    // fragment methods.
    view = Utils.findRequiredView(source, R.id.dobText, "method 'onShowDatePickerDialog', method 'onBirthdayFieldFocused', and method 'onChangeFocusIdentityField'");
    viewDobText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Kotlin internal members are seen from Java under a name with a module suffix, so this
        // call uses that full name.
        target.onShowDatePickerDialog$garbevoApp_release();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // onBirthdayFieldFocused gets the new focus state first. The shared identity focus handler
        // then gets the view and the same state, as it does for the other fields.
        target.onBirthdayFieldFocused$garbevoApp_release(p1);
        target.onChangeFocusIdentityField(p0, p1);
      }
    });
    // A click on dobLayout opens the same date picker as a click on dobText.
    view = Utils.findRequiredView(source, R.id.dobLayout, "method 'onShowDatePickerDialog'");
    viewDobLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDatePickerDialog$garbevoApp_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.firstName, "method 'onChangeFocusIdentityField' and method 'onChangeFirstName'");
    viewFirstName = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusIdentityField(p0, p1);
      }
    });
    // Fires from onTextChanged, once per edit. The callback is given no text, so the fragment
    // reads the field itself; the other two watcher methods are left empty.
    viewFirstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeFirstName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewFirstNameTextWatcher);
    // Last name, phone number and email follow the first-name pattern: the shared focus handler
    // plus their own change callback.
    view = Utils.findRequiredView(source, R.id.lastName, "method 'onChangeFocusIdentityField' and method 'onChangeLastName'");
    viewLastName = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusIdentityField(p0, p1);
      }
    });
    viewLastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeLastName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewLastNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.phoneNumber, "method 'onChangeFocusIdentityField' and method 'onChangePhoneNumber'");
    viewPhoneNumber = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusIdentityField(p0, p1);
      }
    });
    viewPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangePhoneNumber();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.emailAddress, "method 'onChangeFocusIdentityField' and method 'onChangeEmail'");
    viewEmailAddress = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusIdentityField(p0, p1);
      }
    });
    viewEmailAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEmailAddressTextWatcher);
  }

  @Override
  public void unbind() {
    ConfirmIdentityFragment target = this.target;
    // Dropping the target right after the check makes a second unbind throw instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // nextButtonView is the only field set on the fragment, so it is the only one cleared there;
    // the other views just lose their listeners below.
    target.nextButtonView = null;

    // Removing the listeners stops clicks, focus changes and typing from reaching a fragment whose
    // bindings are gone.
    viewNextButtonView.setOnClickListener(null);
    viewNextButtonView = null;
    viewDobText.setOnClickListener(null);
    viewDobText.setOnFocusChangeListener(null);
    viewDobText = null;
    viewDobLayout.setOnClickListener(null);
    viewDobLayout = null;
    // The text field is cast as it was at binding, and the same watcher instance is removed.
    viewFirstName.setOnFocusChangeListener(null);
    ((TextView) viewFirstName).removeTextChangedListener(viewFirstNameTextWatcher);
    viewFirstNameTextWatcher = null;
    viewFirstName = null;
    viewLastName.setOnFocusChangeListener(null);
    ((TextView) viewLastName).removeTextChangedListener(viewLastNameTextWatcher);
    viewLastNameTextWatcher = null;
    viewLastName = null;
    viewPhoneNumber.setOnFocusChangeListener(null);
    ((TextView) viewPhoneNumber).removeTextChangedListener(viewPhoneNumberTextWatcher);
    viewPhoneNumberTextWatcher = null;
    viewPhoneNumber = null;
    viewEmailAddress.setOnFocusChangeListener(null);
    ((TextView) viewEmailAddress).removeTextChangedListener(viewEmailAddressTextWatcher);
    viewEmailAddressTextWatcher = null;
    viewEmailAddress = null;
  }
}
