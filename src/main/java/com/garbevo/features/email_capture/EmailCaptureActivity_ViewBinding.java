/*
 * Binds the email capture screen's views to fields of an EmailCaptureActivity and routes their
 * events to its methods. Taps on the submit and see-details views go to onSubmit and
 * onDetailsClicked, and edits in the name and email fields go to afterNameTextChanged and
 * afterEmailTextChanged. The constructor does all lookups and listener wiring at once. It keeps
 * each listened-to view and each TextWatcher in fields so that unbind can later detach exactly
 * those listeners. unbind may be called only once, and afterwards the activity's view fields are
 * null again.
 */
package com.garbevo.features.email_capture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevo.R;

public class EmailCaptureActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and events; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private EmailCaptureActivity target;

  private View view2131297077;

  private View view2131296580;

  private TextWatcher view2131296580TextWatcher;

  private View view2131296578;

  private TextWatcher view2131296578TextWatcher;

  private View view2131296582;

  @UiThread
  public EmailCaptureActivity_ViewBinding(EmailCaptureActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailCaptureActivity_ViewBinding(final EmailCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.email_capture_root, "field 'rootView'", ViewGroup.class);
    // Each required lookup throws if the id is absent under source, naming the field or method
    // from the quoted text in its message, so binding stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.email_capture__name_input_layout, "field 'nameInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.email_capture__name_field, "field 'nameField' and method 'afterNameTextChanged'");
    target.nameField = Utils.castView(view, R.id.email_capture__name_field, "field 'nameField'", EditText.class);
    view2131296580 = view;
    // The watcher is kept in a field because removeTextChangedListener needs the same instance
    // that was added; only afterTextChanged forwards, passing the whole edited text.
    view2131296580TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296580TextWatcher);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_capture__email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.email_capture__email_field, "field 'emailField' and method 'afterEmailTextChanged'");
    target.emailField = Utils.castView(view, R.id.email_capture__email_field, "field 'emailField'", EditText.class);
    view2131296578 = view;
    view2131296578TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEmailTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296578TextWatcher);
    // This view is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.email_capture__see_details, "method 'onDetailsClicked'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailCaptureActivity target = this.target;
    // Clearing target before anything else makes a second call fail here rather than touch views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.submitButton = null;
    target.nameInputLayout = null;
    target.nameField = null;
    target.emailInputLayout = null;
    target.emailField = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    ((TextView) view2131296580).removeTextChangedListener(view2131296580TextWatcher);
    view2131296580TextWatcher = null;
    view2131296580 = null;
    ((TextView) view2131296578).removeTextChangedListener(view2131296578TextWatcher);
    view2131296578TextWatcher = null;
    view2131296578 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
