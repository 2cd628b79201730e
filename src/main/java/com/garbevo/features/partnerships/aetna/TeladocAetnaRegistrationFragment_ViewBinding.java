/*
 * Connects the views of a registration form to its fragment: a next button and five text fields
 * (username, password and three answers) are looked up in the source view, and each gets listeners
 * that call back into the fragment. The constructor must run on the UI thread with the inflated
 * layout. unbind reverses every attachment exactly once, and the view and watcher fields exist so
 * that unbind can reach those same objects again.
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

public final class TeladocAetnaRegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value is how unbind detects that it
   * already ran.
   */
  private TeladocAetnaRegistrationFragment target;

  /**
   * Held so unbind can remove the click listener from the next button.
   */
  private View view2131296839;

  /**
   * Username field; the paired watcher field keeps the exact TextWatcher instance, because
   * removeTextChangedListener matches by identity and a new instance would leave the old one
   * attached.
   */
  private View view2131297191;
  private TextWatcher view2131297191TextWatcher;
  private View view2131296891;
  private TextWatcher view2131296891TextWatcher;
  private View view2131296611;
  private TextWatcher view2131296611TextWatcher;
  private View view2131297008;
  private TextWatcher view2131297008TextWatcher;
  private View view2131297143;
  private TextWatcher view2131297143TextWatcher;

  @UiThread
  public TeladocAetnaRegistrationFragment_ViewBinding(final TeladocAetnaRegistrationFragment target, View source) {
    this.target = target;

    // Reused for each lookup in turn; each block below copies it into its own field before the
    // variable is overwritten.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, quoting the
    // description string, so a layout missing any of these ids fails at bind time instead of
    // later.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClickNext'");
    view2131296839 = view;
    // ButterKnife's debouncing listener drops further clicks until the first has been handled on
    // the main thread, so one rapid double tap calls onClickNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.username, "method 'onChangeFocusTextField' and method 'onChangeUsername'");
    view2131297191 = view;
    // All five fields forward to the same onChangeFocusTextField, passing the view and its new
    // focus state, so the fragment must tell the fields apart by the view argument.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusTextField(p0, p1);
      }
    });
    // Only onTextChanged forwards; it fires on every change of the text, including programmatic
    // setText, and passes no text, so onChangeUsername must read the field itself. The cast when
    // attaching requires the view to be a TextView or subclass, else ClassCastException.
    view2131297191TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeUsername();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297191TextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "method 'onChangeFocusTextField' and method 'onChangePassword'");
    view2131296891 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusTextField(p0, p1);
      }
    });
    view2131296891TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangePassword();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296891TextWatcher);
    // The three answer fields repeat the same focus and text wiring, each calling its own
    // onChangeAnswer method.
    view = Utils.findRequiredView(source, R.id.firstAnswer, "method 'onChangeFocusTextField' and method 'onChangeAnswer1'");
    view2131296611 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusTextField(p0, p1);
      }
    });
    view2131296611TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeAnswer1();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296611TextWatcher);
    view = Utils.findRequiredView(source, R.id.secondAnswer, "method 'onChangeFocusTextField' and method 'onChangeAnswer2'");
    view2131297008 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusTextField(p0, p1);
      }
    });
    view2131297008TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeAnswer2();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297008TextWatcher);
    view = Utils.findRequiredView(source, R.id.thirdAnswer, "method 'onChangeFocusTextField' and method 'onChangeAnswer3'");
    view2131297143 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChangeFocusTextField(p0, p1);
      }
    });
    view2131297143TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeAnswer3();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297143TextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind throws here rather than silently doing nothing, because target was nulled
    // the first time.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the check above.
    this.target = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // fragment reachable.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    // Focus listener and watcher both come off, the watcher by its stored instance, then both
    // fields are nulled so this object drops its view references.
    view2131297191.setOnFocusChangeListener(null);
    ((TextView) view2131297191).removeTextChangedListener(view2131297191TextWatcher);
    view2131297191TextWatcher = null;
    view2131297191 = null;
    view2131296891.setOnFocusChangeListener(null);
    ((TextView) view2131296891).removeTextChangedListener(view2131296891TextWatcher);
    view2131296891TextWatcher = null;
    view2131296891 = null;
    view2131296611.setOnFocusChangeListener(null);
    ((TextView) view2131296611).removeTextChangedListener(view2131296611TextWatcher);
    view2131296611TextWatcher = null;
    view2131296611 = null;
    view2131297008.setOnFocusChangeListener(null);
    ((TextView) view2131297008).removeTextChangedListener(view2131297008TextWatcher);
    view2131297008TextWatcher = null;
    view2131297008 = null;
    view2131297143.setOnFocusChangeListener(null);
    ((TextView) view2131297143).removeTextChangedListener(view2131297143TextWatcher);
    view2131297143TextWatcher = null;
    view2131297143 = null;
  }
}
